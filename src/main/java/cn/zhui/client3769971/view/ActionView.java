/*
 * Builds a page the server describes inside a scroll view, either a form of typed inputs with
 * command buttons or a result page listing actions. setup either runs reloadTask on a worker
 * thread or builds straight away. showContent queues two main-thread steps: one resets all
 * per-page state, and the next runs ViewBuildRunnable, which relies on addFormItem and
 * buildResultView. addFormItem records each input in formFields, checkedValues and the photo and
 * file holders. runCommand and publish read those back as "&name=value" pairs, and submit uploads
 * any attachments on a worker thread and sends everything. The reply comes back through the
 * main-thread handler, and the static accessors let the helper listener classes reach the private
 * state.
 */
package cn.zhui.client3769971.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.TitleUpdateCallback;
import unnamed.ActionDialogClickListener;
import unnamed.TextEditorNoOpListener;
import unnamed.NumberEditorNoOpListener;
import unnamed.PasswordEditorNoOpListener;
import unnamed.ActionFormItem;
import unnamed.ActionHelper;
import unnamed.ActionImageClickListener;
import unnamed.ActionItem;
import unnamed.ActionItemLayout;
import unnamed.ActionResult;
import unnamed.ActionSendClickListener;
import unnamed.ActionTask;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.BundleFiller;
import unnamed.BundleFormFiller;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogItem;
import unnamed.CatalogItemSelectedListener;
import unnamed.CheckBoxChangeListener;
import unnamed.CheckBoxRow;
import unnamed.ClearAttachmentClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.CommentInputLayout;
import unnamed.CommentTextWatcher;
import unnamed.FilePickClickListener;
import unnamed.FormField;
import unnamed.ImageViewClickListener;
import unnamed.LoadingDialog;
import unnamed.NamePair;
import unnamed.PageResult;
import unnamed.ViewBuildRunnable;

/**
 * A server-defined action page: a form whose items and command buttons the server names, or a
 * result page listing actions.
 */
public class ActionView extends ScrollView {
    /** Form item types, as the server sends them. */
    public static final int TEXT = 0, NUMBER = 1, PASSWORD = 2, SELECT = 3, MULTI_SELECT = 4, IMAGE = 5, MESSAGE = 6, PHOTO = 7, FILE = 8;

    /**
     * Bound to the main looper, so worker threads (the reload and submit) can hand UI work back.
     * Posts run in the order they were made, which showContent relies on.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private BaseActivity activity;
    private ActionItem actionItem;
    private ActionResult result;
    private final LinearLayout container;
    private LoadingDialog progressDialog;
    /**
     * Runs on a new thread when setup gets no result; getReloadRunnable exposes it to other
     * classes.
     */
    private final Runnable reloadTask = new ActionTask(this);
    /**
     * Writes the form inputs' current values into a Bundle keyed by item name; runCommand reads
     * each item's value from that Bundle.
     */
    private final BundleFiller bundleFiller = new BundleFormFiller(this);
    private boolean loaded;
    /**
     * Reset to false by the clearing step of showContent; otherwise changed only through setBuilt.
     */
    private boolean built;
    /**
     * An activity result kept for later by the setters below; pendingResult marks that one is
     * held.
     */
    private boolean pendingResult;
    private int pendingRequestCode;
    private int pendingResultCode;
    private Intent pendingData;
    /**
     * One entry per text, number, password or select input, in the order built. Only select
     * entries carry an options list, which runCommand uses to turn a chosen position into a value.
     */
    private final ArrayList<FormField> formFields = new ArrayList<FormField>();
    /**
     * One NamePair per multi-select, labelled with the item's name. Its value takes precedence
     * over anything the Bundle holds for that name when the form is sent.
     */
    private final ArrayList<NamePair> checkedValues = new ArrayList<NamePair>();
    private EditText messageInput;
    private ActionFormItem messageItem;
    /**
     * Set when a photo or a picked file comes back. runCommand sends them as attachments, and
     * showContent clears them so a rebuilt page never sends an old one.
     */
    private Uri photoUri;
    private Uri fileUri;
    /**
     * Null unless the page has a PHOTO item. Only one holder is kept, so it refers to the last
     * PHOTO item built, and camera results are ignored while it is null.
     */
    private PhotoHolder photoHolder;
    private View attachButton;
    /**
     * Null until a FILE item is built; picked-file results are ignored while it is null.
     */
    private View attachmentLayout;
    private TextView attachmentName;

    /** The photo item's preview and its remove button. */
    public static class PhotoHolder {
        /**
         * Shows the photo read back after the camera returns.
         */
        public ImageView photoView;
        /**
         * Hidden when built and shown once a photo has come back.
         */
        public View removeButton;
    }

    public ActionView(Context context) {
        super(context);
        // The ScrollView's single child; every view of the page is added to it rather than to the
        // ScrollView itself.
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(16, 16, 16, 16);
        addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Shows the page that was fetched, or fetches it when there is none yet. */
    public void setup(BaseActivity activity, ActionItem item, ActionResult result, int shareType) {
        this.activity = activity;
        this.actionItem = item;
        this.result = result;
        // Created before the fetch so the dialog can be shown while the page loads and while a
        // command is sent.
        this.progressDialog = LoadingDialog.create(activity);
        // The handler is added each time setup runs and receives every activity result of the host
        // activity.
        activity.resultListeners.add(new ActivityResultHandler(this));
        // A null result means nothing has been fetched yet, so the dialog shows and the page is
        // loaded off the main thread; otherwise it is built at once.
        if (result == null) {
            progressDialog.show();
            new Thread(reloadTask).start();
        } else {
            showContent(this);
        }
    }

    /** A page the server refused: its actions, a retry unless barred, and a last entry that closes. */
    public void showResult(PageResult status) {
        // Actions first, then an optional retry, then close. For example, 2 actions with retry
        // allowed give 4 entries: actions at 0 and 1, retry at 2, close at 3. With noRetry set
        // there are 3 entries and close is at 2.
        int count = status.actions.size() + (status.noRetry ? 0 : 1) + 1;
        CharSequence[] names = new CharSequence[count];
        for (int i = 0; i < status.actions.size(); i++) {
            names[i] = ((ActionItem) status.actions.get(i)).title;
        }
        if (!status.noRetry) {
            names[status.actions.size()] = activity.getString(R.string.retry);
        }
        names[count - 1] = activity.getString(R.string.close);
        // The listener receives the status and the names array so it can tell which entry was
        // tapped.
        new AlertDialog.Builder(activity).setTitle(status.message)
                .setItems(names, new ActionDialogClickListener(this, status, names)).show();
    }

    /** A camera photo (request 1) or a picked file (request 3) comes back to the form. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The photo is read from a fixed camera.jpg path under the app's folder on external
        // storage rather than from data, so data may be null for this request.
        if (requestCode == 1 && photoHolder != null) {
            File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
            // Kept so runCommand uploads this photo under the PHOTO item's name.
            photoUri = Uri.fromFile(file);
            photoHolder.photoView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            photoHolder.removeButton.setVisibility(View.VISIBLE);
        } else if (requestCode == 3 && attachmentLayout != null && data != null && data.getData() != null) {
            fileUri = data.getData();
            // The URI's last path segment stands as the file's name. The attach button is then
            // hidden and the name row with its remove button is shown.
            attachmentName.setText(fileUri.getLastPathSegment());
            attachButton.setVisibility(View.GONE);
            attachmentLayout.setVisibility(View.VISIBLE);
        }
    }

    public static BaseActivity getActivity(ActionView view) {
        return view.activity;
    }

    public static LoadingDialog getProgressDialog(ActionView view) {
        return view.progressDialog;
    }

    public static Runnable getReloadRunnable(ActionView view) {
        return view.reloadTask;
    }

    public static void setLoaded(ActionView view, boolean loaded) {
        view.loaded = loaded;
    }

    public static ActionItem getActionItem(ActionView view) {
        return view.actionItem;
    }

    public static void setResult(ActionView view, ActionResult result) {
        view.result = result;
    }

    public static ActionResult getResult(ActionView view) {
        return view.result;
    }

    /** Builds the stored page afresh; may be called from a worker thread. */
    public static void showContent(final ActionView view) {
        // The first post clears the views and every per-page reference (holders, URIs, inputs) so
        // that late activity results and the next send cannot touch the old page. It always runs
        // before the build step posted below.
        view.handler.post(new Runnable() {
            public void run() {
                view.container.removeAllViews();
                view.formFields.clear();
                view.checkedValues.clear();
                view.photoHolder = null;
                view.attachmentLayout = null;
                view.messageInput = null;
                view.photoUri = null;
                view.fileUri = null;
                view.built = false;
            }
        });
        // Queued after the reset, so the build starts from an empty container and empty lists.
        view.handler.post(new ViewBuildRunnable(view));
    }

    public static LinearLayout getContainer(ActionView view) {
        return view.container;
    }

    public static ArrayList getFormFields(ActionView view) {
        return view.formFields;
    }

    public static ArrayList getCheckedValues(ActionView view) {
        return view.checkedValues;
    }

    /** Adds the input for one form item, under its title. */
    public static void addFormItem(final ActionView view, ViewGroup container, ActionFormItem item, int index) {
        BaseActivity activity = view.activity;
        // An image's title is not put above it because it becomes a caption below the image.
        if (item.title.length() > 0 && item.type != IMAGE) {
            TextView label = new TextView(activity);
            label.setText(item.title);
            label.setPadding(0, 16, 0, 4);
            container.addView(label);
        }
        switch (item.type) {
            case TEXT:
            case NUMBER:
            case PASSWORD: {
                EditText input = new EditText(activity);
                // Pre-filled with the value the server sent.
                input.setText(item.value);
                if (item.type == NUMBER) {
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setOnEditorActionListener(new NumberEditorNoOpListener(view));
                } else if (item.type == PASSWORD) {
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    input.setOnEditorActionListener(new PasswordEditorNoOpListener(view));
                } else {
                    input.setSingleLine();
                    input.setOnEditorActionListener(new TextEditorNoOpListener(view));
                }
                container.addView(input);
                // Null options mark a field that gives its text directly rather than a position.
                view.formFields.add(new FormField(input, item, null));
                break;
            }
            case SELECT: {
                Spinner spinner = new Spinner(activity);
                // Copied so the list kept in the FormField matches the spinner's order as built.
                ArrayList options = new ArrayList(item.options);
                String[] texts = new String[options.size()];
                // Stays 0 when no option's value equals the item's value, and the last match wins.
                // For example, with option values "a", "b" and "c" and item value "b", selection
                // is 1.
                int selected = 0;
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = ((CatalogItem) options.get(i)).text;
                    if (((CatalogItem) options.get(i)).value.equals(item.value)) {
                        selected = i;
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item, texts);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                spinner.setAdapter(adapter);
                spinner.setSelection(selected);
                container.addView(spinner);
                // The options are kept so that runCommand can map the spinner's position back to a
                // value.
                view.formFields.add(new FormField(spinner, item, options));
                break;
            }
            case MULTI_SELECT:
                // One pair per item, so that each multi-select keeps its own checked values.
                view.checkedValues.add(new NamePair(view, item.name, ""));
                // One checkbox per option. Its tag holds the CatalogItem so the shared change
                // listener can read the option it belongs to.
                for (CatalogItem option : item.options) {
                    CheckBoxRow row = new CheckBoxRow(view, activity);
                    row.checkBox.setText(option.text);
                    row.checkBox.setTag(option);
                    row.checkBox.setOnCheckedChangeListener(new CheckBoxChangeListener(view, item));
                    container.addView(row);
                }
                break;
            case IMAGE: {
                ImageView image = new ImageView(activity);
                image.setAdjustViewBounds(true);
                // Loaded asynchronously through the activity's image loader, with the default
                // image shown until it arrives.
                activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.sourceId, 0, 0), image, activity.defaultImage, 0, 0, null, 0);
                image.setOnClickListener(new ActionImageClickListener(view, item));
                // Full width at a fixed height of 240 pixels. The image and its caption each have
                // their own click listener.
                container.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 240));
                TextView caption = new TextView(activity);
                caption.setText(item.title);
                caption.setOnClickListener(new ImageViewClickListener(view, item));
                container.addView(caption);
                break;
            }
            case MESSAGE: {
                CommentInputLayout layout = new CommentInputLayout(view, activity);
                layout.input.setText(item.value);
                // Shows the current length followed by the suffix string; CommentTextWatcher keeps
                // it up to date as the text changes.
                layout.counter.setText(layout.input.getText().length() + activity.getString(R.string.counter_suffix));
                layout.input.addTextChangedListener(new CommentTextWatcher(view, layout));
                // Bound to the result held at build time; a later reply rebuilds the page and
                // binds anew.
                layout.button.setOnClickListener(new ActionSendClickListener(view, view.result));
                container.addView(layout);
                // These two references are what publish reads, so only the last MESSAGE item built
                // can be published.
                view.messageInput = layout.input;
                view.messageItem = item;
                break;
            }
            case PHOTO: {
                LinearLayout row = new LinearLayout(activity);
                Button camera = new Button(activity);
                camera.setText(R.string.take_photo);
                camera.setOnClickListener(new CameraCaptureClickListener(view));
                row.addView(camera);
                // A row holding the camera button, a 120 by 120 pixel preview and a remove button
                // that stays hidden until handleActivityResult shows it.
                view.photoHolder = new PhotoHolder();
                view.photoHolder.photoView = new ImageView(activity);
                row.addView(view.photoHolder.photoView, new LinearLayout.LayoutParams(120, 120));
                Button remove = new Button(activity);
                remove.setText(R.string.remove);
                remove.setVisibility(View.GONE);
                remove.setOnClickListener(new ClearPhotoClickListener(view));
                row.addView(remove);
                view.photoHolder.removeButton = remove;
                container.addView(row);
                break;
            }
            case FILE: {
                Button attach = new Button(activity);
                attach.setText(R.string.attach_file);
                attach.setOnClickListener(new FilePickClickListener(view));
                container.addView(attach);
                LinearLayout row = new LinearLayout(activity);
                // Hidden until a file is picked; handleActivityResult then swaps it with the
                // attach button.
                row.setVisibility(View.GONE);
                view.attachmentName = new TextView(activity);
                row.addView(view.attachmentName);
                Button remove = new Button(activity);
                remove.setText(R.string.remove);
                remove.setOnClickListener(new ClearAttachmentClickListener(view));
                row.addView(remove);
                container.addView(row);
                view.attachButton = attach;
                view.attachmentLayout = row;
                break;
            }
            // Any type outside those above is shown as read-only text of its value.
            default: {
                TextView text = new TextView(activity);
                text.setText(item.value);
                container.addView(text);
            }
        }
    }

    /** Each select with a parent gets its choices from the catalog when the parent's choice changes. */
    public static void completeForm(ActionView view) {
        // Each field whose item names a parent is paired with every spinner whose item name equals
        // that parent; fields with an empty parent are skipped.
        for (FormField child : view.formFields) {
            if (child.item.parent.length() == 0) {
                continue;
            }
            for (FormField parent : view.formFields) {
                if (parent.item.name.equals(child.item.parent) && parent.view instanceof Spinner) {
                    ((Spinner) parent.view).setOnItemSelectedListener(new CatalogItemSelectedListener(view, child, parent));
                }
            }
        }
    }

    /** A result page: its message, then a row for each of its actions. */
    public static void buildResultView(ActionView view, ViewGroup container, ActionResult result) {
        BaseActivity activity = view.activity;
        TextView message = new TextView(activity);
        // The status message heads the page in a larger font.
        message.setText(result.status.message);
        message.setTextSize(18f);
        container.addView(message);
        for (Object each : result.actions) {
            final ActionItem action = (ActionItem) each;
            ActionItemLayout row = new ActionItemLayout(view, activity);
            // An icon is loaded only when the action has one; otherwise the row's image is left as
            // the layout made it.
            if (action.iconUrl.length() > 0) {
                activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, action.iconUrl, 0, 0), row.image, activity.defaultImage, 0, 0, null, 0);
            }
            row.actionButton.setText(action.title);
            // The action is captured per row, so each button starts its own action with no extra
            // parameter.
            row.actionButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    ActionHelper.startAction(v.getContext(), action, null);
                }
            });
            container.addView(row);
        }
    }

    /** Sends the form's values to the command's action; its reply becomes the page. */
    public static void runCommand(ActionView view, Context context, ActionItem command, ArrayList formItems) {
        Bundle input = new Bundle();
        // The Bundle holds each input's current value under its item's name.
        view.bundleFiller.fillBundle(input);
        StringBuilder values = new StringBuilder();
        Map<String, Uri> attachments = new LinkedHashMap<String, Uri>();
        // Walks the items the command sends, which can differ from the inputs built; an item with
        // no input and no pair gets a null value and is left out.
        for (Object each : formItems) {
            ActionFormItem item = (ActionFormItem) each;
            Object value = input.get(item.name);
            for (FormField field : view.formFields) {
                // A select gives its position; the value sent is that choice's value.
                if (field.item == item && value instanceof Integer && field.options != null) {
                    int position = (Integer) value;
                    value = position >= 0 && position < field.options.size() ? ((CatalogItem) field.options.get(position)).value : null;
                }
            }
            // A multi-select's pair replaces whatever the Bundle held for that name.
            for (NamePair pair : view.checkedValues) {
                if (pair.label.equals(item.name)) {
                    value = pair.value;
                }
            }
            // Attachments are not added to the values here; submit uploads them and appends their
            // ids instead.
            if (item.type == PHOTO && view.photoUri != null) {
                attachments.put(item.name, view.photoUri);
            } else if (item.type == FILE && view.fileUri != null) {
                attachments.put(item.name, view.fileUri);
            }
            // Each pair starts with '&' and both parts are percent-encoded. For example, name "a
            // b" with value 1 adds "&a%20b=1".
            if (value != null) {
                values.append('&').append(Uri.encode(item.name)).append('=').append(Uri.encode(value.toString()));
            }
        }
        submit(view, command, values.toString(), attachments, false);
    }

    /** Publishes the message to the action given; an empty message is not sent. */
    public static void publish(ActionView view, Activity activity, ActionItem action, String param) {
        // Needs a MESSAGE item to have been built, since messageInput and messageItem are read
        // here. Text is trimmed, so an input of only spaces counts as empty.
        String text = view.messageInput.getText().toString().trim();
        if (text.length() == 0) {
            Toast.makeText(activity, R.string.message_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The param is appended as given, without encoding, and no attachments are sent. The true
        // flag makes submit clear the input instead of replacing the page.
        submit(view, action, "&" + Uri.encode(view.messageItem.name) + "=" + Uri.encode(text) + param, new LinkedHashMap<String, Uri>(), true);
    }

    /**
     * Uploads the attached files, then sends the values with the files' ids, on a worker thread. A
     * refused reply offers its actions; an accepted one replaces the page, or, for a published
     * message, clears the input and shows the reply's message.
     */
    private static void submit(final ActionView view, final ActionItem action, final String values, final Map<String, Uri> attachments,
            final boolean message) {
        // Shown on the calling thread before the work starts, and dismissed in every outcome
        // below.
        view.progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    StringBuilder all = new StringBuilder(values);
                    // The map keeps insertion order, so files upload in form order. Each file is
                    // uploaded from its URI's path, and the returned id is sent under the item's
                    // name.
                    for (Map.Entry<String, Uri> file : attachments.entrySet()) {
                        String id = ApiClient.uploadFile(view.activity, action, new File(file.getValue().getPath()));
                        all.append('&').append(Uri.encode(file.getKey())).append('=').append(Uri.encode(id));
                    }
                    final ActionResult answer = ApiClient.submitAction(view.activity, action, all.toString());
                    // The reply is handled on the main thread, since it changes views.
                    view.handler.post(new Runnable() {
                        public void run() {
                            view.progressDialog.dismiss();
                            // A refused reply leaves the page as it is and offers the reply's
                            // actions.
                            if (!answer.status.success) {
                                view.showResult(answer.status);
                            } else if (message) {
                                view.messageInput.setText("");
                                Toast.makeText(view.activity, answer.status.message, Toast.LENGTH_LONG).show();
                                new TitleUpdateCallback(view, answer).execute();
                            } else {
                                // Any other accepted reply becomes the page and is rebuilt from
                                // scratch.
                                view.result = answer;
                                showContent(view);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Any failure in uploading or sending leaves the page untouched and shows the
                    // exception's message.
                    view.handler.post(new Runnable() {
                        public void run() {
                            view.progressDialog.dismiss();
                            Toast.makeText(view.activity, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    public static boolean isBuilt(ActionView view) {
        return view.built;
    }

    /**
     * Takes a boxed Boolean, which is unboxed on assignment.
     */
    public static void setBuilt(ActionView view, Boolean built) {
        view.built = built;
    }

    public static void setPendingRequestCode(ActionView view, int requestCode) {
        view.pendingRequestCode = requestCode;
    }

    public static void setPendingResultCode(ActionView view, int resultCode) {
        view.pendingResultCode = resultCode;
    }

    public static void setPendingData(ActionView view, Intent data) {
        view.pendingData = data;
    }

    public static void setPendingResult(ActionView view, Boolean pending) {
        view.pendingResult = pending;
    }

    public static boolean hasPendingResult(ActionView view) {
        return view.pendingResult;
    }

    public static int getPendingRequestCode(ActionView view) {
        return view.pendingRequestCode;
    }

    public static int getPendingResultCode(ActionView view) {
        return view.pendingResultCode;
    }

    public static Intent getPendingData(ActionView view) {
        return view.pendingData;
    }

    public static void setFileUri(ActionView view, Uri uri) {
        view.fileUri = uri;
    }

    public static View getAttachButton(ActionView view) {
        return view.attachButton;
    }

    public static View getAttachmentLayout(ActionView view) {
        return view.attachmentLayout;
    }

    public static void setPhotoUri(ActionView view, Uri uri) {
        view.photoUri = uri;
    }

    public static PhotoHolder getPhotoHolder(ActionView view) {
        return view.photoHolder;
    }
}
