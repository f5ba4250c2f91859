package app.filemanager;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import java.util.Comparator;

/**
 * An instance with kind 0 orders FileNode values and any other kind orders CacheSpan values. Both
 * arguments are cast to that type, so passing the wrong type throws ClassCastException.
 */
public final class FileNodeComparator implements Comparator {
  public static final FileNodeComparator NODE_ORDER = new FileNodeComparator(0);
  public static final FileNodeComparator CACHE_ORDER = new FileNodeComparator(1);

  public final int kind;

  public FileNodeComparator(int i) {
    this.kind = i;
  }

  @Override
  public final int compare(Object first, Object second) {
    switch (this.kind) {
      case 0:
        FileNode node1 = (FileNode) first;
        FileNode node2 = (FileNode) second;
        int compareTo = node1.name.compareTo(node2.name);
        // Directories come first; otherwise nodes are ordered by name.
        int compare = Boolean.compare(node2.isDirectory(), node1.isDirectory());
        return compare != 0 ? compare : compareTo;
      default:
        return LeastRecentlyUsedCacheEvictor.a((CacheSpan) first, (CacheSpan) second);
    }
  }
}
