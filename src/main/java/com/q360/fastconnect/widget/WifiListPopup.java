/*
 * Shows a drop-down list of Wi-Fi networks under an anchor view. A tapped network goes on to
 * itemClickListener unless it is 5 GHz while 5 GHz is disallowed, or has security code 2. show
 * records the 5 GHz flag, builds the popup on first use or else pushes new data into the existing
 * adapter, then sizes the popup to the anchor. bindWifiItem greys out the same networks that the
 * click handler rejects and picks a lock or no-lock signal icon.
 */
package com.q360.fastconnect.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.q360.common.module.ui.recycleradapter.base.RecyclerViewHolder;
import com.q360.common.module.ui.recycleradapter.iface.OnItemBindListener;
import com.q360.common.module.wifi.SecurityType;
import com.q360.common.module.wifi.WifiHelper;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.bean.WifiBean;
import com.q360.voice.base.common.widget.CustomPopupWindowMrg;

import java.util.List;

public class WifiListPopup extends CustomPopupWindowMrg {

    /**
     * Set on every show and read both when binding rows and when handling taps.
     */
    private boolean allow5g;
    /**
     * Built lazily on first need and reused for every later row.
     */
    private String fiveGHint, eapHint;
    /**
     * 0 keeps the inflated layout's own background.
     */
    private int backgroundRes;

    private Context context;

    public WifiListPopup(Context context, OnItemBindListener<WifiBean> listener, int backgroundRes) {
        super(context, R.drawable.module_home_wifi_list_bg, listener);
        this.backgroundRes = backgroundRes;
        this.context = context;
    }

    @Override
    public void onItemClick(RecyclerViewHolder itemHolderViewHolder, Object data, int position) {
        // The base callbacks pass untyped data, and both overrides cast it to WifiBean, so the
        // list must hold only WifiBean items.
        onWifiClick(itemHolderViewHolder, (WifiBean) data, position);
    }

    @Override
    protected void convertItem(RecyclerViewHolder viewHolder, Object data, int position) {
        bindWifiItem(viewHolder, (WifiBean) data, position);
    }

    public void onWifiClick(RecyclerViewHolder itemHolderViewHolder, WifiBean data, int position) {
        // The popup closes on every tap, including taps on rows that are then ignored.
        dismiss();
        boolean is5g = !allow5g && WifiHelper.getInstance().is5GHz(data.getFrequency());
        if (is5g) {
            return;//不支持5g功能直接返回
        }
        if (data.getSecurity() == 2) {
            return;//EAP加密方式暂不支持
        }
        // With no listener, a tap only closes the popup.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemHolderViewHolder, data, position);
        }
    }

    @Override
    protected LinearLayout createContentView(Context context, List list) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.module_fc_layout_wifi_list, null);
        if(backgroundRes!=0){
            view.setBackground(ContextCompat.getDrawable(context,backgroundRes));
        }
        WifiList wifiList = view.findViewById(R.id.wifi_list);
        wifiList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is kept in listAdapter so refreshList can push new data later; this popup is
        // passed as its item listener.
        listAdapter = new ListAdapter(context, list, false);
        listAdapter.setItemListener(this);
        wifiList.setAdapter(listAdapter);
        content.addView(view);
        return content;
    }

    //显示popu窗口
    public void show(View anchor, List<WifiBean> list, boolean allow5g) {
        // Must be set before refreshList so rows bound for this list see the new flag.
        this.allow5g = allow5g;
        refreshList(list);
        // The width matches the anchor. The height wraps the list, which WifiList caps at 320dp.
        popupWindow.setWidth(anchor.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(anchor);
    }

    private void refreshList(List<WifiBean> list) {
        // The first call builds the popup with the list. Later calls only swap the adapter data,
        // which relies on listAdapter having been set when the popup was built.
        if (popupWindow == null) {
            popupWindow = createPopupWindow(context, list);
        } else {
            listAdapter.setData(list);
        }
    }

    protected void bindWifiItem(RecyclerViewHolder viewHolder, WifiBean data, int position) {
        TextView textView = viewHolder.getView(R.id.text1);
        ImageView levelView = viewHolder.getView(R.id.iv_wifi_level);
        // Same test as onWifiClick, so a greyed 5 GHz row is also one whose tap is ignored.
        boolean is5g = !allow5g && WifiHelper.getInstance().is5GHz(data.getFrequency());
        // EAP is checked first, so an EAP network on 5 GHz shows only the EAP hint.
        if (data.getSecurity() == 2) {//EAP加密方式暂不支持
            if (eapHint == null) {
                eapHint = "(" + context.getString(R.string.fc_not_supported_wifi_eap) + ")";
            }
            textView.setText(data.getWifiName() + eapHint);
            // Disabled rows use alpha 153 on the icon and 0x99 on the text colour, both 60% of
            // full opacity.
            levelView.setImageAlpha(153);
            textView.setTextColor(0x99444444);
        } else if (is5g) {
            if (fiveGHint == null) {
                fiveGHint = context.getString(R.string.fc_not_support_5g);
            }
            textView.setText(data.getWifiName() + fiveGHint);
            levelView.setImageAlpha(153);
            textView.setTextColor(0x99444444);
        } else {
            textView.setText(data.getWifiName());
            levelView.setImageAlpha(255);
            textView.setTextColor(0xFF444444);
        }

        // Only OPEN networks get the plain grey icons; every other security type gets a lock icon.
        SecurityType type = WifiHelper.getInstance().getSecurityType(data.getCapabilities());
        boolean isOpen = (type == SecurityType.OPEN);
        if (isOpen) {//开放wifi不显示小锁
            // Levels 1 to 3 pick matching icons. Any other value, including 0, falls to the
            // default icon.
            int level = WifiHelper.getSignalLevel(data.getLevel());
            switch (level) {
                case 1:
                    levelView.setImageResource(R.drawable.ic_wifi_s_gray_1);
                    break;
                case 2:
                    levelView.setImageResource(R.drawable.ic_wifi_s_gray_2);
                    break;
                case 3:
                    levelView.setImageResource(R.drawable.ic_wifi_s_gray_3);
                    break;
                default:
                    levelView.setImageResource(R.drawable.ic_wifi_s_gray_4);
                    break;
            }
        } else {
            int level = WifiHelper.getSignalLevel(data.getLevel());
            switch (level) {
                case 1:
                    levelView.setImageResource(R.drawable.ic_wifi1_s_lock);
                    break;
                case 2:
                    levelView.setImageResource(R.drawable.ic_wifi2_s_lock);
                    break;
                case 3:
                    levelView.setImageResource(R.drawable.ic_wifi3_s_lock);
                    break;
                default:
                    levelView.setImageResource(R.drawable.ic_wifi_s_lock);
                    break;
            }
        }
    }

    @Override
    protected int getItemLayoutId2() {
        // This row layout must contain text1 and iv_wifi_level, which bindWifiItem looks up.
        return R.layout.module_fc_wifi_list_item;
    }
}
