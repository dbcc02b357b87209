// Stand-in for Play Core's ReviewInfo: the store's answer to a review request, a plain object (no review screen).
package review;

public final class ReviewInfo {
}
