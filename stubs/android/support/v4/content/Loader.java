// Stand-in for android.support.v4.content.Loader: the face that callbacks see of a framework loader
// (CursorLoader is one).
package android.support.v4.content;

public interface Loader<D> {
    int getId();
}
