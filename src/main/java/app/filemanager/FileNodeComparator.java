package app.filemanager;

import java.util.Comparator;

/**
 * Orders FileNode values. Both arguments are cast to FileNode, so passing another type throws
 * ClassCastException.
 */
public final class FileNodeComparator implements Comparator {
  public static final FileNodeComparator NODE_ORDER = new FileNodeComparator(0);

  public final int kind;

  public FileNodeComparator(int i) {
    this.kind = i;
  }

  @Override
  public final int compare(Object first, Object second) {
    FileNode node1 = (FileNode) first;
    FileNode node2 = (FileNode) second;
    int compareTo = node1.name.compareTo(node2.name);
    // Directories come first; otherwise nodes are ordered by name.
    int compare = Boolean.compare(node2.isDirectory(), node1.isDirectory());
    return compare != 0 ? compare : compareTo;
  }
}
