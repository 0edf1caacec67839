/*
 * A mutable holder whose url field is rewritten, for example by CommentSelfFilterTask.
 */
package unnamed;

/** The address of the comment list shown ("&ItemID=..&SourceID=..", maybe "&self=1"). */
public final class CommentListInfo {
    public String url;
}
