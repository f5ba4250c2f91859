/*
 * Describes one entry in the file manager listing: its name, a node type where 0 is a directory
 * and 1 a file, and whether it can be picked. compareTo orders by name alone, while equals
 * compares name, type and enabled flag.
 */
package app.filemanager;

import app.util.RxUtils;
import app.util.Texts;

public class FileNode implements Comparable {
  public boolean enabled;
  public String name;
  public int nodeType;

  public FileNode(String name, int nodeType, boolean enabled) {
    this.name = name;
    this.nodeType = nodeType;
    this.enabled = enabled;
  }

  public boolean isDirectory() {
    return this.nodeType == 0;
  }

  @Override
  public int compareTo(Object obj) {
    return this.name.compareTo(((FileNode) obj).name);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof FileNode)) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    FileNode other = (FileNode) obj;
    String name = this.name;
    // When this node's name is null, the name check is skipped, so only type and flag decide.
    if ((name == null || name.equals(other.name)) && this.nodeType == other.nodeType && this.enabled == other.enabled) {
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    StringBuilder builder = Texts.builderOf("FileManagerNode{node='");
    RxUtils.appendAll(builder, this.name, '\'', ", nodeType=");
    return Texts.appendAndEnd(builder.append(this.nodeType).append(", enabled="), this.enabled, '}');
  }
}
