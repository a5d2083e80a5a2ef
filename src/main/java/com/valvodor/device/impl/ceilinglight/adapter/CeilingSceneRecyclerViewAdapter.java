/*
 * Shows ceiling-light scenes as a grid or list of tiles. Each tile has a name, a brightness
 * percentage, a swatch built from the scene's colour temperature and brightness, and a border that
 * is visible only on the tile whose bean equals the one passed to checkBean. getItemCount limits
 * the list to four items unless setShowMore(true) was called. Taps pass netBean.clone() to the
 * ClickCallBack, and long presses do the same only when the family role check passes at bind time.
 */
package com.valvodor.device.impl.ceilinglight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.connector.util.FamilyManager;
import com.valvodor.connector.util.FamilyRole;
import com.valvodor.device.impl.bulb.bean.CeilingSceneBean;
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils;

import java.util.List;

public class CeilingSceneRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CeilingSceneRecyclerViewAdapter";
    /**
     * Holds the same value as the four-item limit written directly in getItemCount.
     */
    public static final int MORE_COUNT = 4;
    private Context context;
    private boolean whiteBg;
    private List<CeilingSceneBean> beans;
    private ClickCallBack delayBeanCallBack;
    /**
     * The selected scene, compared with equals in bindView, so which tile shows the border depends
     * on how CeilingSceneBean defines equals.
     */
    private CeilingSceneBean checkBean;

    private boolean showMore;

    /**
     * Redraws every visible tile so the old border is hidden and the new one shown; passing null
     * shows no border, since equals is false for null under the Object contract.
     */
    public void checkBean(CeilingSceneBean bean) {
        this.checkBean = bean;
        this.notifyDataSetChanged();
    }

    public boolean isShowMore() {
        return showMore;
    }

    /**
     * Only changes the flag, which getItemCount reads on the next refresh, so the caller must
     * notify the adapter for the list to grow or shrink.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public CeilingSceneRecyclerViewAdapter(Context context, boolean whiteBg, List<CeilingSceneBean> beans, ClickCallBack clickCallBack) {
        this.context = context;
        this.whiteBg = whiteBg;
        this.beans = beans;
        this.delayBeanCallBack = clickCallBack;
    }

    @Override
    public int getItemCount() {
        // Example: with six scenes this returns 6 when expanded and 4 when collapsed; with three
        // scenes it returns 3 either way.
        if(showMore){
            return beans.size();
        }
        if(beans.size() > 4){
            return 4;
        }else{
            return beans.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root;
        // Inflated with no parent, so the layout_ attributes on the item's root element are not
        // applied against the RecyclerView.
        root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ceiling_scene_item, null, false);
        return new DelayHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only returns DelayHolder.
        DelayHolder p2DelayHolder = (DelayHolder) viewHolder;
        p2DelayHolder.bindView(beans.get(i), i);
    }

    class DelayHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView chuckImage, borderImage;
        TextView brightnessText;

        DelayHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
            chuckImage = itemView.findViewById(R.id.chuckImage);
            borderImage = itemView.findViewById(R.id.borderImage);
            brightnessText = itemView.findViewById(R.id.brightnessText);
            // These colours depend only on whiteBg, so they are set once per holder rather than on
            // every bind.
            borderImage.setImageResource(whiteBg ? R.drawable.ceiling_black_stroke_10 : R.drawable.ceiling_white_stroke_10);
            nameText.setTextColor(ContextCompat.getColor(context, whiteBg ? R.color.cc4 : R.color.fe));
        }

        public void bindView(CeilingSceneBean netBean, int position) {
            borderImage.setVisibility(netBean.equals(checkBean) ? View.VISIBLE : View.INVISIBLE);
            nameText.setText(netBean.getName());
            brightnessText.setText(netBean.getBrightness() + "%");
            // The colour temperature is first turned into a colour, which is then combined with
            // the brightness to build the swatch drawable.
            int color = CeilingCommonUtils.INSTANCE.getCwColor(netBean.getColorTemperature());
            chuckImage.setImageDrawable(CeilingCommonUtils.INSTANCE.getColorStateList(color, netBean.getBrightness()));
            // A new listener is set on each bind so a recycled holder reports the scene it
            // currently shows, passing netBean.clone() rather than the list entry itself.
            itemView.setOnClickListener(view -> {
                if (delayBeanCallBack != null) {
                    delayBeanCallBack.clickBeanCallBack(netBean.clone());
                }
            });
            // The long-press listener is set only when the role check passes at the time of this
            // bind.
            if(FamilyManager.INSTANCE.isAtLeastRole(FamilyRole.MANAGER)){
                itemView.setOnLongClickListener(v -> {
                    if (delayBeanCallBack != null) {
                        delayBeanCallBack.longClickBeanCallBack(netBean.clone());
                    }
                    // Returning false leaves the long press unconsumed, so the tap listener can
                    // also fire when the press is released.
                    return false;
                });
            }

        }
    }

    /**
     * Both methods receive netBean.clone() for the tile that was pressed.
     */
    public interface ClickCallBack {
        public void clickBeanCallBack(CeilingSceneBean bean);
        public void longClickBeanCallBack(CeilingSceneBean bean);
    }
}
