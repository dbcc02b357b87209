// Stand-in for the UMP consent-update failure listener: the stand-in update never fails, so it is never called back.
package listeners;

public final class ConsentFailureListener {
}
