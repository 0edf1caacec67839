/*
 * Tests the form page opened by the home's third row: showing items, submitting text, a cascading
 * province and city select and checkboxes, refusals with their actions, network failure and retry,
 * a length-limited message box, photo and file attachments, and a full-screen image. Static
 * helpers walk the view tree to find widgets by type, order and label text. The values sent are
 * checked exactly by reading them back from the server's submissions and uploads lists.
 */
package cn.zhui.client3769971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3769971.view.ActionView;
import stub.StubServer;
import unnamed.ActionResult;

@RunWith(RobolectricTestRunner.class)
public class ActionFormTest extends ServerTest {
    /** Opens the home's form action and the page it starts. */
    private BaseActivity openForm() throws Exception {
        main home = start();
        ListView rows = home.findViewById(R.id.main_list);
        // Row 2 of the home list is the form action. Its Intent carries the form's ActionResult
        // under ApiFormShowList.
        rows.getAdapter().getView(2, null, rows).performClick();
        Intent intent = opened(home);
        assertEquals("在线留言", ((ActionResult) intent.getSerializableExtra("ApiFormShowList")).title);
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // The form is built only after its data arrives, so the test waits until ActionView
        // reports it built.
        waitFor(() -> ActionView.isBuilt(form(page)));
        // The city list is fetched when the province is first selected; wait for it so that no
        // fetch outlives the test.
        Spinner city = findAll(form(page), Spinner.class).get(1);
        waitFor(() -> city.getCount() == 2);
        return page;
    }

    /**
     * The form is the first child of the first child of the content view; the cast fails if the
     * page puts anything else there.
     */
    static ActionView form(BaseActivity page) {
        ViewGroup container = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (ActionView) container.getChildAt(0);
    }

    /**
     * Depth-first with each parent before its children, so indexes follow layout order: the first
     * Spinner is the province and the second the city. The root itself counts when it matches.
     */
    static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Returns the first button whose label equals text exactly. Throwing AssertionError makes a
     * missing button fail the test with its label in the message.
     */
    static Button button(View root, String text) {
        for (Button button : findAll(root, Button.class)) {
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * EditTexts and Buttons are TextViews too, so their texts are included, all in layout order.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        for (TextView view : findAll(root, TextView.class)) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Returns null before any alert has been shown, so waitFor can poll it early. If a dialog has
     * no title, String.valueOf gives the string null.
     */
    static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
    }

    @Test
    public void formPageShowsItemsAndCommands() throws Exception {
        BaseActivity page = openForm();
        ActionView view = form(page);
        assertEquals("在线留言", page.getTitle().toString());
        // Labels of every item type must appear somewhere among the texts.
        assertTrue(texts(view).containsAll(List.of("姓名", "电话", "省份", "城市", "关注", "活动海报", "照片", "附件", "留言")));
        assertEquals(2, findAll(view, Spinner.class).size());
        // Three checkboxes and two spinners make up the choice items of this form.
        assertEquals(3, findAll(view, CheckBox.class).size());
        assertEquals(View.VISIBLE, button(view, "提交").getVisibility());
    }

    @Test
    public void submitSendsTextCascadingSelectAndCheckedValues() throws Exception {
        BaseActivity page = openForm();
        ActionView view = form(page);
        List<EditText> inputs = findAll(view, EditText.class);
        inputs.get(0).setText("张三");
        inputs.get(1).setText("13800000000");
        Spinner province = findAll(view, Spinner.class).get(0);
        Spinner city = findAll(view, Spinner.class).get(1);
        // Choosing the second province starts a city fetch. The wait ends only when the city list
        // holds two entries and the second one is the expected city.
        province.setSelection(1);
        waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 2 && "宁波".equals(city.getAdapter().getItem(1)));
        city.setSelection(1);
        List<CheckBox> boxes = findAll(view, CheckBox.class);
        // Boxes are checked in the order 0, 2, 1 and then 0 is cleared, leaving 1 and 2 checked.
        // The expected Topics value 3,11, joins their values with a comma after each one.
        boxes.get(0).setChecked(true);
        boxes.get(2).setChecked(true);
        boxes.get(1).setChecked(true);
        boxes.get(0).setChecked(false);

        button(view, "提交").performClick();
        waitFor(() -> server.submissions.size() == 1);
        // Compared as exact JSON text. The selects send their codes zj and nb, not the names shown
        // in the spinners.
        assertEquals("{\"ActionID\":1,\"Name\":\"张三\",\"Phone\":\"13800000000\",\"Province\":\"zj\",\"City\":\"nb\",\"Topics\":\"3,11,\"}",
                server.submissions.get(0).toString());
        // The result page replaces the form. Its first text begins with the success message and
        // echoes the city code that was sent.
        waitFor(() -> texts(view).get(0).startsWith("提交成功"));
        assertTrue(texts(view).get(0).contains("城市：nb"));
        // After one submit, the page title carries the count 1 in brackets.
        assertEquals("在线留言（1）", page.getTitle().toString());
        assertEquals(View.VISIBLE, button(view, "返回在线留言").getVisibility());
    }

    @Test
    public void refusedSubmitOffersItsActionsRetryAndClose() throws Exception {
        BaseActivity page = openForm();
        ActionView view = form(page);
        button(view, "提交").performClick();
        // Submitting without a name brings a dialog titled with the refusal message, and no
        // submission is recorded.
        waitFor(() -> "请填写姓名".equals(dialogTitle()));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog dialog = shadowOf(refused);
        // There are three items: the refusal's own action, retry, and a third that the end of the
        // test shows closes the page.
        assertEquals(3, dialog.getItems().length);
        assertEquals("关于我们", dialog.getItems()[0].toString());
        assertEquals("重试", dialog.getItems()[1].toString());
        assertEquals(0, server.submissions.size());

        // Text typed before retry must be gone afterwards, which shows that retry rebuilds the
        // form from scratch.
        findAll(view, EditText.class).get(0).setText("typed");
        dialog.clickOnItem(1);
        waitFor(() -> ActionView.isBuilt(view) && findAll(view, EditText.class).size() == 3
                && findAll(view, EditText.class).get(0).getText().length() == 0);

        button(view, "提交").performClick();
        // Waits for a new dialog, because getLatestAlertDialog keeps returning the old one until
        // another appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != refused && "请填写姓名".equals(dialogTitle()));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(page.isFinishing());
    }

    @Test
    public void refusedCatalogAndUnreachableServerAreShownAndRetried() throws Exception {
        BaseActivity page = openForm();
        ActionView view = form(page);
        // With the catalogs emptied, the city fetch for the next province returns no items, and a
        // toast reports it.
        server.catalogs.clear();
        findAll(view, Spinner.class).get(0).setSelection(1);
        waitFor(() -> "没有可选的项".equals(ShadowToast.getTextOfLatestToast()));

        button(view, "提交").performClick();
        waitFor(() -> "请填写姓名".equals(dialogTitle()));
        // Stopping the server makes retry fail, and the failure dialog is titled with the app
        // name.
        server.stop();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> dialogTitle().equals(page.getString(R.string.appname)));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // Port 0 lets the new server take any free port; pointAt directs the app to it so the
        // error's positive button can rebuild the form.
        server = new StubServer(0);
        pointAt(server);
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ActionView.isBuilt(view) && findAll(view, Spinner.class).size() == 2
                && findAll(view, Spinner.class).get(1).getAdapter().getCount() == 2);
    }

    @Test
    public void messageCountsUpTo140AndPublishes() throws Exception {
        BaseActivity page = openForm();
        ActionView view = form(page);
        EditText message = findAll(view, EditText.class).get(2);
        TextView counter = view.findViewById(R.id.MessageCounter);
        message.setText("你好");
        // The counter shows typed length over 140.
        assertEquals("2/140", counter.getText().toString());
        // 150 characters are cut to 140, and at the limit the counter turns red.
        message.setText("长".repeat(150));
        assertEquals(140, message.getText().length());
        assertEquals(Color.RED, counter.getCurrentTextColor());

        // A message of only whitespace counts as empty and is not published.
        message.setText("  ");
        button(view, "发表").performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        message.setText("新品什么时候到？");
        button(view, "发表").performClick();
        // The message box is cleared once the publish has finished.
        waitFor(() -> "".equals(message.getText().toString()));
        // Publishing sends ActionID 2, a separate action from the form's ActionID 1.
        assertEquals("{\"ActionID\":2,\"Content\":\"新品什么时候到？\"}", server.submissions.get(0).toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
        assertEquals("留言板（1）", page.getTitle().toString());
    }

    @Test
    public void photoAndFileAttachAndRemove() throws Exception {
        BaseActivity page = openForm();
        ActionView view = form(page);
        // Storage is marked mounted first; the camera Intent then carries an output file path that
        // the test can write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        button(view, "拍照").performClick();
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a small PNG where the camera would have saved its picture, so the page has a real
        // file to load from the result.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        ActionView.PhotoHolder photo = ActionView.getPhotoHolder(view);
        assertNotNull(((BitmapDrawable) photo.photoView.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, photo.removeButton.getVisibility());
        photo.removeButton.performClick();
        assertEquals(View.GONE, photo.removeButton.getVisibility());
        assertNull(((BitmapDrawable) photo.photoView.getDrawable()).getBitmap());
        // A second camera result puts the same photo back, and the submit at the end uploads it.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);

        // An empty file in external storage for the file picker to list.
        new File(Environment.getExternalStorageDirectory(), "price.txt").createNewFile();
        button(view, "添加附件").performClick();
        Intent pick = shadowOf(page).getNextStartedActivity();
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class, pick).setup().get();
        ListView rows = findAll(files.getWindow().getDecorView(), ListView.class).get(0);
        int index = -1;
        // Keeps the last row whose item is price.txt; index stays -1 if there is none.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            index = "price.txt".equals(rows.getAdapter().getItem(i)) ? i : index;
        }
        shadowOf(rows).performItemClick(index);
        assertTrue(files.isFinishing());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        assertTrue(texts(view).contains("price.txt"));
        assertEquals(View.GONE, ActionView.getAttachButton(view).getVisibility());
        // The first button in the attachment layout removes the file, hides the layout and brings
        // back the add button.
        findAll(ActionView.getAttachmentLayout(view), Button.class).get(0).performClick();
        assertEquals(View.VISIBLE, ActionView.getAttachButton(view).getVisibility());
        assertEquals(View.GONE, ActionView.getAttachmentLayout(view).getVisibility());

        findAll(view, EditText.class).get(0).setText("张三");
        button(view, "提交").performClick();
        waitFor(() -> server.submissions.size() == 1);
        // The removed file is not sent. The photo is uploaded, and the submission refers to the
        // upload by its key under Photo.
        assertTrue(!server.submissions.get(0).has("File"));
        JSONObject upload = server.uploads.get(server.submissions.get(0).getString("Photo"));
        // The upload is named camera.jpg and has the same byte size as the PNG written above.
        assertEquals("camera.jpg", upload.getString("name"));
        assertEquals(new File(output.getPath()).length(), upload.getLong("size"));
    }

    @Test
    public void formImageOpensFullScreen() throws Exception {
        BaseActivity page = openForm();
        ActionView view = form(page);
        ImageView poster = findAll(view, ImageView.class).get(0);
        // Tapping the first image, the poster, starts a full-screen viewer that is given the
        // image's source path.
        poster.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals("/images/poster.png", intent.getStringExtra("SourceID"));
        ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
        // The viewer gets its image after building, so the test waits until a bitmap drawable is
        // set.
        waitFor(() -> dialog.image.getDrawable() instanceof BitmapDrawable);
    }
}
