// Stand-in for net.sqlcipher.Cursor: the framework's Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
