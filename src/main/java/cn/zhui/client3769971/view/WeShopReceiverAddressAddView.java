/*
 * Inflates the address form into this layout and, when changing an address, fills it from the
 * given ReceiverInfo. setup must run before any accessor, because it sets the activity, the
 * loading dialog and every field view. The region picker, the save button and the city result
 * listener each receive this view and read or write the form through the static accessors. The
 * city list is held here for those helpers and is empty until setCityList stores one.
 */
package cn.zhui.client3769971.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import java.util.ArrayList;

import unnamed.AddAddressClickListener;
import unnamed.AddAddressDialogClickListener;
import unnamed.AddressCityResultListener;
import unnamed.AddressSaveClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * Adds a receiver address (action type 211) or changes one (type 213, "IsModify" with the
 * "ReceiverInfo" to change). Saving returns the address with 10003 (added) or 10001 (changed).
 */
public class WeShopReceiverAddressAddView extends LinearLayout {
    /**
     * Created in setup but not shown there.
     */
    public Dialog loadingDialog;
    private BaseActivity activity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ReceiverInfo receiverInfo;
    private boolean modify;
    /**
     * Null until setCityList stores a list.
     */
    private ArrayList cityList;
    private TextView provinceView;
    private TextView cityView;
    private TextView districtView;
    private EditText addressEdit;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText postCodeEdit;
    private CheckBox defaultBox;

    public WeShopReceiverAddressAddView(Context context) {
        super(context);
    }

    public void setup(BaseActivity activity, boolean modify, boolean first, ReceiverInfo receiver) {
        this.activity = activity;
        this.modify = modify;
        // A null receiver is replaced by an empty ReceiverInfo, so getReceiverInfo returns an
        // object once setup has run.
        this.receiverInfo = receiver != null ? receiver : new ReceiverInfo();
        this.loadingDialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.receiver_address_add, this);
        provinceView = findViewById(R.id.address_province);
        cityView = findViewById(R.id.address_city);
        districtView = findViewById(R.id.address_district);
        addressEdit = findViewById(R.id.address_street);
        nameEdit = findViewById(R.id.address_name);
        mobileEdit = findViewById(R.id.address_mobile);
        postCodeEdit = findViewById(R.id.address_postcode);
        defaultBox = findViewById(R.id.address_default);
        if (modify) {
            // The region names are the first three parts of the full address.
            String[] parts = receiverInfo.fullAddress.split(" ", 4);
            TextView[] regions = {provinceView, cityView, districtView};
            for (int i = 0; i < 3 && i < parts.length - 1; i++) {
                regions[i].setText(parts[i]);
            }
            // The street field comes from the address field, not from the remainder of
            // fullAddress.
            addressEdit.setText(receiverInfo.address);
            nameEdit.setText(receiverInfo.receiverName);
            mobileEdit.setText(receiverInfo.mobileNumber);
            postCodeEdit.setText(receiverInfo.postCode);
        }
        // When changing an address the stored default flag is kept; when adding one, the box is
        // checked only if first is true.
        defaultBox.setChecked(modify ? receiverInfo.isDefault : first);
        findViewById(R.id.address_region).setOnClickListener(new AddAddressClickListener(this));
        findViewById(R.id.address_save).setOnClickListener(new AddressSaveClickListener(this));
        // Each setup adds one more result listener to the activity.
        activity.resultListeners.add(new AddressCityResultListener(this));
    }

    public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(message)
                .setPositiveButton(R.string.forward, new AddAddressDialogClickListener(view)).show();
    }

    public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
        return view.activity;
    }

    public static Handler getUiHandler(WeShopReceiverAddressAddView view) {
        return view.uiHandler;
    }

    public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
        return view.receiverInfo;
    }

    public static boolean isModify(WeShopReceiverAddressAddView view) {
        return view.modify;
    }

    public static ArrayList getCityList(WeShopReceiverAddressAddView view) {
        return view.cityList;
    }

    public static void setCityList(WeShopReceiverAddressAddView view, ArrayList cityList) {
        view.cityList = cityList;
    }

    public static TextView getProvinceView(WeShopReceiverAddressAddView view) {
        return view.provinceView;
    }

    public static TextView getCityView(WeShopReceiverAddressAddView view) {
        return view.cityView;
    }

    public static TextView getDistrictView(WeShopReceiverAddressAddView view) {
        return view.districtView;
    }

    public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
        return view.addressEdit;
    }

    public static EditText getNameEdit(WeShopReceiverAddressAddView view) {
        return view.nameEdit;
    }

    public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
        return view.mobileEdit;
    }

    public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
        return view.postCodeEdit;
    }

    public static boolean isDefaultSelected(WeShopReceiverAddressAddView view) {
        // Reads the checkbox at the moment of the call, not the value set in setup.
        return view.defaultBox.isChecked();
    }
}
