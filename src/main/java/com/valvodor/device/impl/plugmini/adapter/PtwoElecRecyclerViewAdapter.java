/*
 * Fills the electricity usage page with one row per year, each of which can expand into per-month
 * rows with usage bars. In normal mode position 0 is a totals header, followed by the year rows or
 * a single empty placeholder. In edit mode there are only year rows, with months always expanded
 * and checkable. Checked months are kept in checkMonths across all years, and every change is
 * reported to PlugMiniElecActivity.checkRefresh. A month tap outside edit mode opens the month
 * chart page with that month's bean.
 */
package com.valvodor.device.impl.plugmini.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvodor.milebex.R;

import com.valvodor.common.util.ARouterUtil;
import com.valvodor.device.impl.plugmini.bean.PTwoElecMonth;
import com.valvodor.device.impl.plugmini.bean.PTwoElecYear;
import com.valvodor.device.impl.plugmini.ui.PlugMiniElecActivity;
import com.valvodor.device.impl.plugmini.utils.PTwoCommonUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**用电量页面列表**/
public class PtwoElecRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int TOP_TYPE = 1;
    private int ITEM_TYPE = 2;
    private int EMPTY_TYPE = 3;
    private PlugMiniElecActivity context;
    private List<PTwoElecYear> years;
    /**
     * Checked month beans from any year; membership is tested with contains, so matching follows
     * PTwoElecMonth's equals.
     */
    private List<PTwoElecMonth> checkMonths;
    private boolean isEditStatue;

    public PtwoElecRecyclerViewAdapter(PlugMiniElecActivity context) {
        this.context = context;
        this.years = new ArrayList<>();
        this.checkMonths = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current years stay shown. Otherwise the adapter's own list is
     * refilled with the given elements.
     */
    public void setYears(List<PTwoElecYear> list){
        if (list!=null){
            years.clear();
            years.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<PTwoElecMonth> getCheckMonths(){
        return checkMonths;
    }

    /**
     * true checks every month of every year, and false clears all checks. Both redraw and report
     * to the activity.
     */
    public void allSelectChange(boolean isAll){
        checkMonths.clear();
        if (isAll){
            for (int i = 0; i < years.size(); i++) {
                List<PTwoElecMonth> ms = years.get(i).getMonths();
                for (int j = 0; j < ms.size(); j++) {
                    checkMonths.add(ms.get(j));
                }
            }
        }

        notifyDataSetChanged();
        context.checkRefresh(isAll,checkMonths);

    }

    /**
     * Compares the number of months across all years with the number of checked months. With 12
     * and 3 months, all is reported only when 15 are checked. With no years and nothing checked, 0
     * equals 0 and the result is true.
     */
    private boolean isAllCheck(){
        boolean result = false;
        int i = 0;
        for (int j = 0; j < years.size(); j++) {
            PTwoElecYear ye = years.get(j);
            i +=  ye.getMonths().size();
        }
        if (i==checkMonths.size()){
            result = true;
        }
        return result;
    }

    /**
     * Switching mode changes the item count, the view types and the content of each year row, so
     * everything is redrawn.
     */
    public void updateEditStatue(boolean isSelect){
        isEditStatue = isSelect;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        if (isEditStatue) return ITEM_TYPE;
        // In normal mode position 0 is always the header, and with no years position 1 is the
        // empty placeholder.
        return position==0?TOP_TYPE:(years.size()==0)?EMPTY_TYPE:ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        if (isEditStatue) return years.size();
        // Normal mode with 3 years gives 4 (header plus years), and with 0 years gives 2 (header
        // plus placeholder). Edit mode with 0 years gives 0.
        return years.size()>0?years.size()+1:2;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType==TOP_TYPE){
            View topView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptwo_elec_statistics_today,parent,false);
            return new TopHolder(topView);
        }else if (viewType==EMPTY_TYPE){
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptwo_elec_empty,parent,false);
            // ViewHolder is abstract, so the placeholder uses an anonymous subclass; nothing is
            // bound to it.
            return new RecyclerView.ViewHolder(emptyView) {
               @NotNull
               @Override
               public String toString() {
                   return super.toString();
               }
           };
        }else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ptwo_elec_recyclerview_item,parent,false);
            return new ItemHolder(rootView);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder holder, int position) {
        // The placeholder holder matches neither branch and is left as inflated.
        if (holder instanceof TopHolder){
            ((TopHolder) holder).bindView();
        }else if (holder instanceof ItemHolder){
            // 非编辑状态下第0项为统计头部
            ((ItemHolder) holder).bindView(years.get(!isEditStatue?position-1:position));
        }
    }

    /**统计总量**/
    class TopHolder extends RecyclerView.ViewHolder{
        TextView energyValue;
        TextView hourValue;
        TextView minValue;
        public TopHolder(@NotNull View itemView) {
            super(itemView);
            energyValue = itemView.findViewById(R.id.energyValue);
            hourValue = itemView.findViewById(R.id.hourValue);
            minValue = itemView.findViewById(R.id.minValue);
        }

        /**
         * Totals all years. Minutes are split into hours and remainder, so 135 shows as "2" and
         * "15".
         */
        public void bindView(){
            float kw = 0;
            int min = 0;
            for (PTwoElecYear ye:years){
                kw += ye.getYearTotalElec();
                min += ye.getYearTotalTimer();
            }

            energyValue.setText(PTwoCommonUtils.twofloatString(kw));
            hourValue.setText(min/60+"");
            minValue.setText(min%60+"");
        }

    }

    /**一年**/
    class ItemHolder extends RecyclerView.ViewHolder{

        ConstraintLayout layout;
        TextView yearText;
        TextView totalText;
        ImageView arrowIamge;

        LinearLayoutCompat monthLayout;

        ItemHolder(@NotNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(com.tuya.ota.R.id.layout);
            yearText = itemView.findViewById(R.id.yearText);
            totalText = itemView.findViewById(R.id.totalText);
            arrowIamge = itemView.findViewById(R.id.arrowIamge);
            monthLayout = itemView.findViewById(R.id.monthLayout);
        }

        public void bindView(PTwoElecYear year){
            yearText.setText(year.getYear()+context.getString(R.string.ptwo_elec_year));

            float kw = year.getYearTotalElec();
            int min = year.getYearTotalTimer();
            // Builds the summary from the same hour/minute split; 135 minutes reads as 2 hrs 15
            // mins.
            String str = PTwoCommonUtils.twofloatString(kw)+" "+context.getString(R.string.bulb_usage_kw_unit_tv)+" "+min/60+" "+context.getString(R.string.bulb_time_hrs_unit)+" "+min%60+" "+context.getString(R.string.ptwo_time_mins_unit);
            totalText.setText(context.getString(R.string.ptwo_elec_total,str));
            arrowIamge.setVisibility(isEditStatue?View.INVISIBLE:View.VISIBLE);

            // In edit mode the months stay expanded and the year header ignores taps.
            if (isEditStatue){
                monthLayout.setVisibility(View.VISIBLE);
                // Posted so that the bars are sized after layout, when the help views have a
                // measured width.
                monthLayout.post(()->calWidth(monthLayout,year));
                layout.setOnClickListener(null);
            }else {
                // In normal mode the expanded state lives only in this view's visibility, not in
                // the year data. If it is expanded, the bars are resized for the newly bound year.
                if (monthLayout.getVisibility()==View.VISIBLE) monthLayout.post(()->calWidth(monthLayout,year));
                layout.setOnClickListener(view -> {
                    if (monthLayout.getVisibility()==View.VISIBLE){
                        monthLayout.setVisibility(View.GONE);
                        // A 90° arrow means collapsed and 270° means expanded.
                        arrowIamge.setRotation(90);
                    } else {
                        monthLayout.setVisibility(View.VISIBLE);
                        arrowIamge.setRotation(270);
                        monthLayout.post(()->calWidth(monthLayout,year));
                    }
                });
            }

            // The month children are rebuilt here, after calWidth was posted, so the posted call
            // sizes these new children.
            initMonthLayout(year);
        }

        /**
         * Child i shows month ms.size()-1-i, the same reversed order as initMonthLayout. Each
         * bar's width is its share of the year's largest month. With a 300 px help view, 20 kWh
         * and a maximum of 80, the bar is 75 px wide.
         */
        public void calWidth(LinearLayoutCompat layout,PTwoElecYear year){
            float f = year.getMaxMonthElec();
            List<PTwoElecMonth> ms = year.getMonths();

            for (int i = 0; i < layout.getChildCount(); i++) {
                PTwoElecMonth m = ms.get(ms.size()-1-i);
                View view = layout.getChildAt(i);
                ImageView helpView = view.findViewById(R.id.progressHelpView);
                ImageView areaView = view.findViewById(R.id.progressView);
                int maxWidth = helpView.getMeasuredWidth();

                ViewGroup.LayoutParams para = areaView.getLayoutParams();
                para.width = (int) (maxWidth*m.getMonthTotalPower()/f);
                // A zero or negative width, as for a month with no usage, becomes 5 px so that a
                // sliver stays visible.
                para.width = para.width<=0?5:para.width;
                areaView.setLayoutParams(para);
            }

        }

        private void initMonthLayout(PTwoElecYear year){
            List<PTwoElecMonth> list = year.getMonths();
            monthLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // The months are shown in reverse list order: the last month in the list comes
                // first.
                PTwoElecMonth bean = list.get(list.size()-1-i);
                View childView = LayoutInflater.from(context).inflate(R.layout.ptwo_elec_month_child,null);
                ViewGroup root = (ViewGroup) childView.getParent();
                if (root!=null) root.removeAllViews();

                // Only the bottom child gets the rounded bottom background, to close the card.
                childView.setBackgroundResource(i==list.size()-1?R.drawable.setting_cardview_bottom_corner:R.drawable.setting_cardview_item);
                monthLayout.addView(childView);

                TextView monthText = childView.findViewById(R.id.monthText);
                TextView elecValue = childView.findViewById(R.id.elecValue);
                ImageView check = childView.findViewById(R.id.checkBox);
                ImageView arrowImage = childView.findViewById(R.id.arrowImage);

                // Edit mode swaps the navigation arrow for a checkbox that reflects checkMonths.
                check.setVisibility(isEditStatue?View.VISIBLE:View.GONE);
                arrowImage.setVisibility(isEditStatue?View.GONE:View.VISIBLE);
                if (isEditStatue) check.setImageResource(checkMonths.contains(bean)?R.mipmap.bulb_check_ok_icon:R.mipmap.bulb_check_cancel_icon);

                // The month label comes from the month string after its first four characters.
                monthText.setText(PTwoCommonUtils.getInternationMonthStr(context,bean.getMonth().substring(4)));
                elecValue.setText(PTwoCommonUtils.twofloatString(bean.getMonthTotalPower())+" "+context.getString(R.string.bulb_usage_kw_unit_tv));
                childView.setOnClickListener(view -> {

                    // In edit mode a tap toggles the month and redraws all rows, which rebuilds
                    // every month child. It then reports whether all months are checked.
                    if (isEditStatue){
                        if (checkMonths.contains(bean)){
                            checkMonths.remove(bean);
                        }else checkMonths.add(bean);

                        notifyDataSetChanged();
                        context.checkRefresh(isAllCheck(),checkMonths);

                    }else {
                        //点击进入月统计页面
                        ARouterUtil.INSTANCE.navigation(context, "/device/devicePlugMiniElecChart", postcard -> {
                            // The month bean is passed to the chart page in the postcard extras
                            // under PTWO_ELEC_CHART_KEY. The lambda returns null as its callback
                            // result.
                            Bundle bundle = postcard.getExtras();
                            bundle.putParcelable("PTWO_ELEC_CHART_KEY",bean);
                            return null;
                        });
                    }

                });

            }
        }
    }

}
