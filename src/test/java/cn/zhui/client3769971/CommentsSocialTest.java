/*
 * Exercises the social pages reached from the launcher's comments-and-friends group against the
 * test server: the comment and reply lists, the friends' feed, the photo picker, the person and
 * post detail pages, and message history. Each test opens an entry by its index through open,
 * which reuses one launcher per test and builds the page that entry starts. Checks read the views
 * and also the server's JSON stores, so a test can verify what a tap sent. Pages load on worker
 * threads, so the tests poll with waitFor and never assume a result is there straight after a tap.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import cn.zhui.client3769971.component.MySendMessage;
import cn.zhui.client3769971.view.WeShopAlbumView;
import cn.zhui.client3769971.view.WeShopCommentListView;
import cn.zhui.client3769971.view.WeShopFriendDynamicView;
import unnamed.ActionHelper;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;
import unnamed.Comment;
import unnamed.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class CommentsSocialTest extends ServerTest {
    /**
     * The launcher for the current test; tests that call start() first set it, and open() reuses
     * it or starts one when it is still null.
     */
    private main home;

    /** Opens entry index of the launcher's "评论与好友" group, as its action does. */
    private BaseActivity open(int index) throws Exception {
        home = home != null ? home : start();
        JSONArray groups = server.home.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            if ("评论与好友".equals(groups.getJSONObject(i).optString("title"))) {
                // The entry's JSON is wrapped in an ActionItem and started with the launcher as
                // context, the same path a tap on that entry takes.
                ActionHelper.startAction(home, new ActionItem(groups.getJSONObject(i).getJSONArray("items").getJSONObject(index)), null);
                return Robolectric.buildActivity(BaseActivity.class, opened(home)).setup().get();
            }
        }
        // Reached only when the server's home has no group with that title.
        throw new AssertionError();
    }

    /** The message of the latest dialog that is not a progress dialog, or "". */
    private static String message() {
        // ProgressDialog extends AlertDialog, so it is excluded here; otherwise a loading dialog's
        // message would be read in place of a refusal.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                ? "" + shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage() : "";
    }

    private long me() throws Exception {
        // The uid of the account stored under UrlConfig.loginString, the user the app is logged in
        // as.
        return server.accounts.get(UrlConfig.loginString).getLong("uid");
    }

    private JSONObject comment(long userId, String content, long replyTo) throws Exception {
        // The id is 100 plus the current length of goods 1's comment array, so a comment stays
        // unique only if it is appended before the next one is made; with one stored comment the
        // next gets 101. A nonzero replyTo puts the comment in the reply list that entry 1 opens.
        return new JSONObject().put("commentId", 100 + server.comments.get(1L).length()).put("userId", userId).put("nickname", "u" + userId)
                .put("avatarUrl", "/images/u.png").put("time", "2026-12-02").put("content", content).put("certifyType", 0).put("replyCommentId", replyTo);
    }

    private WeShopCommentListView comments(BaseActivity page, int size) throws Exception {
        WeShopCommentListView view = find(page.getWindow().getDecorView(), WeShopCommentListView.class);
        // Waits until the worker has filled the list with exactly size comments, so a later page
        // load or filter can be waited for by its new size.
        waitFor(() -> WeShopCommentListView.getComments(view).size() == size);
        return view;
    }

    private static View row(WeShopCommentListView view, int position) {
        ListView list = WeShopCommentListView.getListView(view);
        // Builds the row fresh, with no recycled view, so it reflects the adapter's current data
        // even when the list has not been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void commentsShowTwentyAPageLoadMoreFilterOwnAndRepliesShowApprovals() throws Exception {
        home = start();
        // Adds 24 comments. Those with i = 0, 6, 12 and 18 belong to the logged-in user, which
        // gives 4 own comments, and c3 replies to comment 1. Together with the stored comment that
        // makes 25.
        for (int i = 0; i < 24; i++) {
            server.comments.get(1L).put(comment(i % 6 == 0 ? me() : 601, "c" + i, i == 3 ? 1 : 0));
        }
        // Index 4 is c3, since the stored comment sits at index 0 and c0 to c2 at indexes 1 to 3,
        // so the reply list later shows two approvals.
        server.comments.get(1L).getJSONObject(4).put("approvedBy", new JSONArray().put(7).put(8));
        BaseActivity page = open(0);
        WeShopCommentListView view = comments(page, 20);
        assertEquals("质量不错", text(row(view, 0), R.id.comment_list_item_content));
        assertEquals(View.VISIBLE, row(view, 0).findViewById(R.id.comment_list_item_badge).getVisibility());
        // The like-count control is hidden on another user's comment and shown on the user's own.
        assertEquals(View.GONE, row(view, 0).findViewById(R.id.comment_like_count).getVisibility());
        ListView list = WeShopCommentListView.getListView(view);
        // Row 20 comes after the first page of 20 comments, and tapping it loads the next page: 20
        // plus the remaining 5 gives 25, and the list marks itself as on its last page.
        list.getAdapter().getView(20, null, list).performClick();
        waitFor(() -> WeShopCommentListView.getComments(view).size() == 25);
        assertTrue(WeShopCommentListView.getListView(view).isLastPage);

        page.findViewById(R.id.comment_self).performClick();
        // The own-only filter keeps c0, c6, c12 and c18; the progress dialog has to close as well,
        // so a late spinner fails the test.
        waitFor(() -> WeShopCommentListView.getComments(view).size() == 4 && !WeShopCommentListView.getProgressDialog(view).isShowing());
        for (Object comment : WeShopCommentListView.getComments(view)) {
            assertEquals(me(), ((Comment) comment).userId);
        }
        assertEquals(View.VISIBLE, row(view, 0).findViewById(R.id.comment_like_count).getVisibility());

        // Entry 1 opens the replies, and c3 is the only one.
        WeShopCommentListView replies = comments(open(1), 1);
        assertEquals("c3", text(row(replies, 0), R.id.comment_list_item_content));
        assertEquals("赞 2", text(row(replies, 0), R.id.comment_reply_count));
        // The view that prefills an @-reply in the full list is hidden in the reply list.
        assertEquals(View.GONE, row(replies, 0).findViewById(R.id.comment_list_item_pic).getVisibility());
    }

    @Test
    public void aRefusedListShowsWhyAndLoadsAgainWhenItsEmptyViewIsTapped() throws Exception {
        home = start();
        // Without goods 1 the server refuses the comment list and gives "商品不存在" as the reason.
        JSONObject goods = server.goods.remove(1L);
        BaseActivity page = open(0);
        waitFor(() -> "商品不存在".equals(message()));
        WeShopCommentListView view = find(page.getWindow().getDecorView(), WeShopCommentListView.class);
        page.findViewById(R.id.comment_self).performClick();
        // The own-only toggle still runs after a refused load and closes its progress dialog.
        waitFor(() -> WeShopCommentListView.isSelfOnly(view) && !WeShopCommentListView.getProgressDialog(view).isShowing());
        server.goods.put(1L, goods);
        // Once the goods are back, a tap on the reload view fetches the list again and shows the
        // one stored comment.
        page.findViewById(R.id.comment_reload_view).performClick();
        comments(page, 1);
    }

    @Test
    public void postCommentAndReplyRefuseEmpty() throws Exception {
        BaseActivity page = open(0);
        WeShopCommentListView view = comments(page, 1);
        page.findViewById(R.id.comment_self).performClick();
        // With no own comments, the filter shows a toast instead of an empty list and still closes
        // its progress dialog.
        waitFor(() -> "您还没有发表过评论".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!WeShopCommentListView.getProgressDialog(view).isShowing());
        EditText input = page.findViewById(R.id.comment_edit);
        input.setText("很好看");
        page.findViewById(R.id.comment_send).performClick();
        // A sent comment appears at row 0 of the list and at index 0 of the server array, and the
        // input is then cleared.
        waitFor(() -> WeShopCommentListView.getComments(view).size() == 2);
        assertEquals("很好看", text(row(view, 0), R.id.comment_list_item_content));
        assertEquals("很好看", server.comments.get(1L).getJSONObject(0).getString("content"));
        assertEquals("", input.getText().toString());

        // Tapping the reply view on the stored comment's row prefills "@" plus its author's
        // nickname and a colon.
        row(view, 1).findViewById(R.id.comment_list_item_pic).performClick();
        assertEquals("@小白:", input.getText().toString());
        input.append("同意");
        page.findViewById(R.id.comment_send).performClick();
        waitFor(() -> WeShopCommentListView.getComments(view).size() == 3);
        // The reply is stored with replyCommentId 1, the id of the comment whose reply view was
        // tapped.
        assertEquals(1, server.comments.get(1L).getJSONObject(0).getLong("replyCommentId"));

        // Whitespace-only input is refused on the spot with a toast; the sleep gives any stray
        // request time to arrive, and the server must still hold 3 comments.
        input.setText("  ");
        page.findViewById(R.id.comment_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals(3, server.comments.get(1L).length());
    }

    @Test
    public void approveDeleteOwnOpenCommenterAndRefreshOn222() throws Exception {
        home = start();
        // Goes in at index 1, after the stored comment, as the only reply in the reply list.
        server.comments.get(1L).put(comment(601, "回复", 1));
        BaseActivity page = open(1);
        WeShopCommentListView view = comments(page, 1);
        row(view, 0).findViewById(R.id.comment_reply_count_layout).performClick();
        // Tapping the approval count sends an approval, and the approver's uid shows up in that
        // server entry's approvedBy.
        waitFor(() -> server.comments.get(1L).optJSONObject(1).optJSONArray("approvedBy") != null && !WeShopCommentListView.getProgressDialog(view).isShowing());
        assertEquals("赞 1", text(row(view, 0), R.id.comment_reply_count));
        assertEquals(me(), server.comments.get(1L).getJSONObject(1).getJSONArray("approvedBy").getLong(0));

        server.comments.get(1L).put(comment(me(), "我的回复", 1));
        // Request code 60234 with result code 222 makes the reply page reload, so the reply stored
        // just before it appears, and the count goes from 1 to 2.
        page.onActivityResult(60234, 222, null);
        waitFor(() -> WeShopCommentListView.getComments(view).size() == 2);

        BaseActivity all = open(0);
        WeShopCommentListView list = comments(all, 3);
        ListView listView = WeShopCommentListView.getListView(list);
        // A layout makes the list create its child views, so getChildAt returns a real on-screen
        // row.
        listView.layout(0, 0, 480, 2000);
        // Child 2 is the user's own reply, and its like-count control deletes it, so the server
        // drops to 2 comments.
        listView.getChildAt(2).findViewById(R.id.comment_like_count).performClick();
        waitFor(() -> server.comments.get(1L).length() == 2);
        // Advances the main looper clock so that delayed work posted after the delete runs, and
        // the list then shrinks to 2.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 2);

        row(list, 0).findViewById(R.id.comment_list_item_avatar).performClick();
        Intent homepage = opened(all);
        // The avatar opens the commenter's home page, with the uid passed in actionParam.
        assertEquals("&hpUid=601", ((ActionItem) homepage.getSerializableExtra("ActionItem")).actionParam);
        assertTrue(homepage.hasExtra("HomePage"));
    }

    @Test
    public void approvalWithoutNetworkShowsNoProgressAndAnOffScreenRowIsDeleted() throws Exception {
        home = start();
        // Eight replies by another user plus one own top-level comment, which with the stored
        // comment makes 10 rows; the own one is last, at row 9.
        for (int i = 0; i < 8; i++) {
            server.comments.get(1L).put(comment(601, "回复" + i, 1));
        }
        server.comments.get(1L).put(comment(me(), "我的", 0));
        WeShopCommentListView view = comments(open(0), 10);
        // Row 9 has never been laid out, and deleting from it still removes it from both the list
        // and the server.
        row(view, 9).findViewById(R.id.comment_like_count).performClick();
        waitFor(() -> WeShopCommentListView.getComments(view).size() == 9);
        assertEquals(9, server.comments.get(1L).length());

        BaseActivity replies = open(1);
        WeShopCommentListView replyView = comments(replies, 8);
        // With no active network, the approval tap must not leave a progress dialog open.
        shadowOf((ConnectivityManager) replies.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(replyView, 0).findViewById(R.id.comment_reply_count_layout).performClick();
        assertTrue(!WeShopCommentListView.getProgressDialog(replyView).isShowing());
    }

    /** Lays the list out, as drawing does, while a worker may have changed its comments. */
    private static void drawWhile(WeShopCommentListView view, BooleanSupplier workerDone) throws Exception {
        ListView list = WeShopCommentListView.getListView(view);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < 250 && !workerDone.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        list.layout(0, 0, 480, 1999);
    }

    @Test
    public void ownOnlyAndRefreshedRepliesChangeTheListOnTheUiThread() throws Exception {
        home = start();
        // An own reply to comment 1, so the full list holds 2 comments and the own-only filter
        // keeps 1.
        server.comments.get(1L).put(comment(me(), "我的", 1));
        BaseActivity page = open(0);
        WeShopCommentListView view = comments(page, 2);
        page.findViewById(R.id.comment_self).performClick();
        drawWhile(view, () -> WeShopCommentListView.isSelfOnly(view));
        waitFor(() -> WeShopCommentListView.getComments(view).size() == 1);

        BaseActivity replies = open(1);
        WeShopCommentListView replyView = comments(replies, 1);
        server.comments.get(1L).put(comment(601, "再回复", 1));
        // The page result object shown before the reload; the worker is counted as done once it
        // has been replaced.
        Object shown = WeShopCommentListView.getPageResult(replyView);
        replies.onActivityResult(60234, 222, null);
        drawWhile(replyView, () -> WeShopCommentListView.getPageResult(replyView) != shown);
        waitFor(() -> WeShopCommentListView.getComments(replyView).size() == 2);
    }

    @Test
    public void feedRowsWithEmptyPictureListsStillShow() throws Exception {
        home = start();
        // Adding the user to the other person's fans makes that person's feed appear in the
        // friends' feed.
        server.people.get(601L).getJSONArray("fans").put(me());
        // Every row type gets an empty picture list, and building each row must not throw.
        JSONObject none = new JSONObject().put("count", 1).put("images", new JSONArray().put(new JSONObject().put("urls", new JSONArray())));
        server.people.get(601L).put("feed", new JSONArray().put(new JSONObject().put("type", 1).put("gridPhotos", none))
                .put(new JSONObject().put("type", 2).put("labeledPhotos", none))
                .put(new JSONObject().put("type", 3).put("shareInfo", new JSONObject().put("images", new JSONArray())))
                .put(new JSONObject().put("type", 5).put("album", new JSONObject().put("urls", new JSONArray()))));
        ListView list = find(open(2).getWindow().getDecorView(), WeShopFriendDynamicView.class).getListView();
        assertEquals(4, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            list.getAdapter().getView(i, null, list);
        }
        // The album row counts 0 photos when its url list is empty.
        assertEquals("相册共 0 张", text(list.getAdapter().getView(3, null, list), R.id.item_time));
    }

    @Test
    public void pickerTakesPhotosCountsRemovesAndHandsBack() throws Exception {
        BaseActivity page = open(6);
        WeShopAlbumView view = find(page.getWindow().getDecorView(), WeShopAlbumView.class);
        TextView count = page.findViewById(R.id.album_count);
        assertEquals("0/9", count.getText().toString());
        // With storage removed, tapping add shows the storage state in a dialog and does not start
        // the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        page.findViewById(R.id.album_add).performClick();
        assertEquals("无法使用相机，存储状态：removed", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OrdersTest.Library.files.clear();
        // The media content provider is backed by OrdersTest.Library; clearing its files first
        // means a photo's id minus one indexes its file.
        Robolectric.setupContentProvider(OrdersTest.Library.class, "media");
        for (int i = 0; i < 2; i++) {
            page.findViewById(R.id.album_add).performClick();
            Intent camera = opened(page);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // The picker asks the camera to write to EXTRA_OUTPUT, so the test writes a PNG there
            // that is 4 px wide, then 6, before reporting the result.
            try (OutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
                Bitmap.createBitmap(4 + 2 * i, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Request code 50001 with RESULT_OK is what the page takes as a finished capture; each
            // one adds a photo to the count out of 9.
            page.onActivityResult(50001, Activity.RESULT_OK, null);
        }
        assertEquals("2/9", count.getText().toString());
        GridView strip = page.findViewById(R.id.album_strip);
        for (int i = 0; i < 2; i++) {
            AlbumPhoto shot = (AlbumPhoto) strip.getAdapter().getItem(i);
            assertEquals(1, shot.type);
            // Each photo decodes from its stored file at the width written for it, which ties
            // photo id to file order.
            assertEquals(4 + 2 * i, BitmapFactory.decodeFile(OrdersTest.Library.files.get((int) shot.id - 1)).getWidth());
            ImageView image = (ImageView) strip.getAdapter().getView(i, null, strip).findViewById(R.id.imgAlbum);
            // The thumbnail loads in the background, so the test waits for its drawable.
            waitFor(() -> image.getDrawable() != null);
        }
        // Tapping the first cell built by the album adapter takes the count from 2/9 to 1/9.
        WeShopAlbumView.getAlbumAdapter(view).getView(0, null, null).performClick();
        assertEquals("1/9", count.getText().toString());
        page.findViewById(R.id.album_done).performClick();
        // Done finishes with result code 50000 and hands back SelectedPics, which holds two
        // entries here, the second of type 3.
        assertEquals(50000, shadowOf(page).getResultCode());
        ArrayList<AlbumPhoto> picks = shadowOf(page).getResultIntent().getParcelableArrayListExtra("SelectedPics");
        assertEquals(2, picks.size());
        assertEquals(3, picks.get(1).type);
    }

    @Test
    public void friendsFeedShowsFiveRowTypesAndTheirTapsOpenTheirActions() throws Exception {
        home = start();
        server.people.get(601L).getJSONArray("fans").put(me());
        BaseActivity page = open(2);
        ListView list = find(page.getWindow().getDecorView(), WeShopFriendDynamicView.class).getListView();
        assertEquals(5, list.getAdapter().getCount());
        // The labels of the fixture feed's five rows, in adapter order.
        String[] labels = {"上传了照片", "晒了宝贝", "分享了", "发表了话题", "相册"};
        View[] rows = new View[5];
        for (int i = 0; i < 5; i++) {
            rows[i] = list.getAdapter().getView(i, null, list);
            assertEquals(labels[i], text(rows[i], R.id.item_label));
        }
        assertEquals("共 3 张", text(rows[0], R.id.item_time));
        assertEquals("T恤1（晒单）", text(rows[1], R.id.item_image_text1));
        assertEquals("夏日相册", text(rows[4], R.id.feed_album_button));
        // The second image of the photo row opens the full-screen image activity.
        rows[0].findViewById(R.id.item_image2).performClick();
        assertEquals(ImageViewDialogActivity.class.getName(), opened(page).getComponent().getClassName());
        rows[3].findViewById(R.id.pc_row_container).performClick();
        assertEquals(ActionHelper.TYPE_POST_DETAIL, ((ActionItem) opened(page).getSerializableExtra("ActionItem")).type);
        rows[2].findViewById(R.id.item_avatar).performClick();
        assertTrue(opened(page).hasExtra("HomePage"));
    }

    @Test
    public void personAndPostDetailLoadRetryAndReload() throws Exception {
        // With the person missing the page is refused with "用户不存在"; putting the person back and
        // pressing the positive button retries the load.
        server.people.remove(601L);
        BaseActivity person = open(3);
        waitFor(() -> "用户不存在".equals(message()));
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        server.people.put(601L, new JSONObject().put("uid", 601).put("nickname", "小白").put("intro", "爱逛街").put("fans", new JSONArray()).put("feed", new JSONArray()));
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WebView web = person.findViewById(R.id.detail_web);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("爱逛街"));
        // The page title takes the person's nickname from the loaded data.
        assertEquals("小白", person.getTitle().toString());
        // Port 1 on localhost refuses connections, so the reload fails with a connection error,
        // and the negative button then closes the page.
        person.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server", "http://127.0.0.1:1").commit();
        person.reloadCallback.execute();
        waitFor(() -> message().contains("refused"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(person::isFinishing);
        // Points the app back at the test server for the post detail that follows.
        pointAt(server);

        BaseActivity post = open(4);
        WebView postWeb = post.findViewById(R.id.detail_web);
        waitFor(() -> shadowOf(postWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(postWeb).getLastLoadDataWithBaseURL().data.contains("纯棉T恤最舒服"));
        server.posts.get(1L).put("content", "换成亚麻");
        // reloadCallback fetches the post again, so the changed content replaces the old page.
        post.reloadCallback.execute();
        waitFor(() -> shadowOf(postWeb).getLastLoadDataWithBaseURL().data.contains("换成亚麻"));
        post.setTitle("");
        // resumeCallback sets the post's title again after it was cleared.
        post.resumeCallback.execute();
        assertEquals("夏天穿什么", post.getTitle().toString());
    }

    @Test
    public void messageHistoryShowsTheConversationAndASentMessageJoinsIt() throws Exception {
        home = start();
        server.messages.put(new JSONObject().put("fromUid", 601).put("toUid", me()).put("content", "你好").put("time", "2026-12-01 09:00"));
        // This message is addressed to another uid, so the history must leave it out and show only
        // the one to the user.
        server.messages.put(new JSONObject().put("fromUid", 601).put("toUid", 999).put("content", "别人的").put("time", "2026-12-01 09:00"));
        BaseActivity page = open(5);
        ListView list = page.findViewById(R.id.message_history_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("小白：你好"));
        MySendMessage box = page.findViewById(R.id.message_send_box);
        box.getInput().setText("在吗");
        ((ViewGroup) box).getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(list.getAdapter().getItem(1).toString().contains("在吗"));
        // The sent message is stored after the two fixtures, at index 2, with the user's uid as
        // sender.
        assertEquals("在吗", server.messages.getJSONObject(2).getString("content"));
        assertEquals(me(), server.messages.getJSONObject(2).getLong("fromUid"));
    }
}
