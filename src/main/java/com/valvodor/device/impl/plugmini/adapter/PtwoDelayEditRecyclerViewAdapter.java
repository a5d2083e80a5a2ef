/*
 * Shows a list of delay times as rows and tracks a single selected row. The selection lives in
 * checkBean, and it is read by every bind to style the rows. setCheckBean or a tap on a row
 * replaces the selection and redraws all rows. The selected row shows the start icon and an edit
 * button, and taps are reported through CheckDelayBeanCallBack.
 */
package com.valvodor.device.impl.plugmini.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.device.impl.plugmini.bean.PTwoDelayBean;
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**延时时间列表**/
public class PtwoDelayEditRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "TimerListRecyclerViewAd";

    private Context context;
    private List<PTwoDelayBean> beans;
    /**
     * Each change clears this list before adding one bean, so it holds zero or one bean.
     */
    private List<PTwoDelayBean> checkBean;
    private CheckDelayBeanCallBack delayBeanCallBack;

    public interface CheckDelayBeanCallBack{
        void clickBeanCallBack(PTwoDelayBean bean);
        void editBean(PTwoDelayBean bean);
    }

    /**
     * Returns the live list, so a caller's changes alter which row draws as selected on the next
     * bind.
     */
    public List<PTwoDelayBean> getCheckBean(){
        return checkBean;
    }

    public PtwoDelayEditRecyclerViewAdapter(Context context, List<PTwoDelayBean> beans,CheckDelayBeanCallBack callBack) {
        this.context = context;
        this.checkBean = new ArrayList<>();
        this.beans = beans;
        this.delayBeanCallBack = callBack;
    }

    /**
     * This is the programmatic way to select a row. It has the same effect as a tap, except that
     * no callback fires.
     */
    public void setCheckBean(PTwoDelayBean bean){
        checkBean.clear();
        checkBean.add(bean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptwo_delay_edit_recyclerview_item,null,false);
        return new DelayHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((DelayHolder)holder).bindView(beans.get(position),position);

    }

    class DelayHolder extends RecyclerView.ViewHolder{
        TextView timeText;
        ImageView editImage;
        View lineView;

        DelayHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timeText);
            editImage = itemView.findViewById(R.id.editImage);
            lineView = itemView.findViewById(R.id.lineView);
        }


        public void bindView(PTwoDelayBean bean,int position){
            timeText.setText(PTwoCommonUtils.getHourMinStr(context,bean.getHour(),bean.getMin()));
            // Selection is found with List.contains, so matching follows PTwoDelayBean's equals.
            timeText.setSelected(checkBean.contains(bean));
            timeText.setCompoundDrawablesWithIntrinsicBounds(checkBean.contains(bean)?R.mipmap.ptwo_delay_start_icon:0,0,0,0);

            editImage.setVisibility(checkBean.contains(bean)?View.VISIBLE:View.INVISIBLE);
            // The divider is hidden only under the last row; with 3 beans, position 2 gets no
            // line.
            lineView.setVisibility(position==beans.size()-1?View.INVISIBLE:View.VISIBLE);

            // The selection is replaced before the callback runs, so the callback already sees
            // this bean in getCheckBean(). The full redraw then restyles the rows that were
            // selected before and after the tap.
            itemView.setOnClickListener(view -> {
                checkBean.clear();
                checkBean.add(bean);
                if (delayBeanCallBack!=null) delayBeanCallBack.clickBeanCallBack(bean);
                notifyDataSetChanged();

            });
            // The edit icon is INVISIBLE on unselected rows, and invisible views take no taps, so
            // editBean is reached only from the selected row.
            editImage.setOnClickListener(view -> {
                if (delayBeanCallBack!=null) delayBeanCallBack.editBean(bean);
            });
        }
    }
}
