/*
 * Gathers static helpers for a bulb control screen: it converts between slider values and device
 * values, paints stacked color strips and circular crops as bitmaps, shows one-time guide popups,
 * turns action parameter strings and raw command arrays into preset beans or display text, and
 * keeps favorite and music presets in SPUtils as Gson JSON. The parsers feed each other:
 * restorePresetFormParameter hands each dynamic color to forDynamicPara, and both text builders
 * share getPresetTypeStr and getSpeedString. getCw and initWhiteShowColor both read the mutable
 * baseMinCw and baseMaxCw, so changing those fields shifts both directions of the color
 * temperature mapping. postBulbPresetNetQeq strips the alpha byte of each color and
 * transNetPresetBean adds it back, so a color survives a round trip through BulbPresetNetBean.
 * Stored keys are built from fixed strings plus a user id or device MAC, so each save and load
 * pair must be given the same inputs.
 */
package com.valvodor.device.impl.bulb.utlis;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.valvodor.milebex.R;

import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valvodor.common.util.DateUtils;
import com.valvodor.common.util.GsonUtilKt;
import com.valvodor.common.util.TipUtil;
import com.valvodor.common.util.UserUtil;
import com.valvodor.connector.abs.DeviceType;
import com.valvodor.connector.abs.IDevice;
import com.valvodor.device.DeviceApp;
import com.valvodor.device.abs.type.PhysicalDevice;
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean;
import com.valvodor.device.impl.bulb.bean.BulbPresetBean;
import com.valvodor.device.impl.bulb.bean.BulbPresetColorNetReq;
import com.valvodor.device.impl.bulb.bean.BulbPresetNetBean;
import com.valvodor.device.impl.bulb.bean.MusicColorData;
import com.valvodor.device.impl.bulb.ui.BulbBaseTabFragment;
import com.valvodor.device.impl.bulb.ui.BulbPresetBaseActivity;
import com.valvodor.device.impl.bulb.view.BulbTipsView;
import com.valvodor.device.impl.bulb.view.ColorSeekBar;
import com.valvodor.device.impl.remote.tool.SPUtils;
import com.valvodor.device.impl.striplight.data.SceneColorLump;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BulbCommonUtils {


    /**
     * Top of the percent scale used by getCw; a percent of 100 maps to baseMaxCw.
     */
    public static final int WHITE_MAX_POINT = 100;
    /**
     * Lower and upper color temperature bounds; they are public and non-final, so any write here
     * changes both getCw and initWhiteShowColor.
     */
    public static int baseMinCw = 2700;
    public static int baseMaxCw = 6500;

    /**
     * Linear interpolation in integer arithmetic, with multiplication before division: percent 50
     * gives 2700 + 3800 * 50 / 100 = 4600. Percents outside 0..100 are not clamped and give values
     * beyond the bounds.
     */
    public static int getCw(int percent) {
        return (int) (baseMinCw + (baseMaxCw - baseMinCw) * percent / WHITE_MAX_POINT);
    }

    /**
     * Maps a brightness position in 51..254 onto 0..100, truncating toward zero: position 152
     * gives 101 * 100 / 203 = 49. Inputs outside the range are not clamped.
     */
    public static int getAlProgress(int position) {
        return (position - 51) * 100 / (254 - 51);
    }


    /**
     * Reverse of getAlProgress, where 2.03 is (254 - 51) / 100: progress 50 gives 51 + 101.5, cast
     * down to 152. Because both directions truncate, 152 maps back to 49, not 50, so a round trip
     * can drift by one.
     */
    public static int getAlPosition(int progress) {
        return (int) (51 + progress * (2.03f));
    }

    /**
     * Mode codes 3 and 5 share a label; code 1 and any unlisted code fall through to the white
     * label.
     */
    public static int getBulbModeText(int model) {
        switch (model) {
            case 0:
                return R.string.bulb_white;
            case 2:
                return R.string.bulb_color;
            case 3:
            case 5:
                return R.string.bulb_dynamic;
            case 4:
                return R.string.dynamic_play_ing;
            case 6:
                return R.string.string_music;
        }
        return R.string.bulb_white;
    }

    /**
     * 判断添加预设项的条件，超过6个或已经存在就不让添加
     */
    public static boolean judgeNeedAddPresets(Context context, List<BulbPresetBean> presets, BulbPresetBean bean) {
        // The duplicate check runs first, so a bean already in a full list gets the same-color
        // toast rather than the full-list toast. contains compares using the bean's own equals.
        if (presets.contains(bean)) {
            TipUtil.INSTANCE.showToast(context, R.string.same_color, 2000L);
            return false;
        }

        // The limit test matches exactly six entries.
        if (presets.size() == 6) {
            TipUtil.INSTANCE.showToast(context, R.string.bulb_full_add, 2000L);
            return false;
        }
        return true;
    }


    /**
     * 获取颜色list的bitmap,第一块高度为宽度的六分之一 之后均等分进行除
     */
    public static Bitmap getBulbBitmap(List<Integer> colorsList, int width) {
        // Builds a header strip one sixth of the width tall in the first color, then splits the
        // remaining height evenly among all colors, the first one included. Example: width 600 and
        // three colors give a 100 px header and strips of 166 px each. An empty list throws at
        // get(0).
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        float firstHeight = width / 6.0f;
        Bitmap b = Bitmap.createBitmap((int) width, (int) firstHeight, Bitmap.Config.ARGB_8888); // set size
        Canvas c = new Canvas(b);
        c.drawColor(colorsList.get(0));
        bitmaps.add(b);

        float height = width - firstHeight;
        float eachHeight = height / colorsList.size();

        for (int i = 0; i < colorsList.size(); i++) {
            Bitmap bitmap;
            // The last strip takes what is left of the float height after the earlier strips, so
            // fractional rounding does not pile up in the earlier strips.
            if(i == colorsList.size() -1){
                bitmap = Bitmap.createBitmap(width, (int) (height - (i * eachHeight)), Bitmap.Config.ARGB_8888);
            }else {
                bitmap = Bitmap.createBitmap(width, (int) eachHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(colorsList.get(i));
            bitmaps.add(bitmap);
        }
        // The strips are only joined here; each one is a separate bitmap until drawMulti copies it
        // into the result.
        return drawMulti(bitmaps);
    }

    /**
     * 拼接图片
     */
    private static Bitmap drawMulti(ArrayList<Bitmap> bitmaps) {
        // Stacks the bitmaps top to bottom into one bitmap as wide as the widest input and as tall
        // as their combined heights. An empty list throws at get(0).
        Paint paint = new Paint();
        int width = bitmaps.get(0).getWidth();
        int height = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            if (width < bitmaps.get(i).getWidth()) {
                width = bitmaps.get(i).getWidth();
            }
            height += bitmaps.get(i).getHeight();
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmaps.get(0), 0.0f, 0.0f, paint);
        int currentHeight = 0;
        // Each bitmap is drawn at the running sum of the heights above it, so the strips touch
        // without gaps or overlap.
        for (int i = 1; i < bitmaps.size(); i++) {
            currentHeight += bitmaps.get(i - 1).getHeight();
            canvas.drawBitmap(bitmaps.get(i), 0.0f, currentHeight, paint);
        }
        return bitmap;
    }

    /**
     * 获取颜色list的bitmap,按颜色数均等分进行除
     */
    public static Bitmap getAverageBitmap(List<Integer> colorsList, int width) {
        // Like getBulbBitmap but without the header strip: width 300 with four colors gives four
        // 75 px strips, so the result is about square.
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();

        float eachHeight = (float) width / colorsList.size();

        for (int i = 0; i < colorsList.size(); i++) {
            Bitmap bitmap;
            if(i == colorsList.size() -1){
                // As in getBulbBitmap, the last strip is sized from the float remainder. An empty
                // list gives an infinite strip height, skips the loop, and then drawMulti throws.
                bitmap = Bitmap.createBitmap(width, (int) (width - (i * eachHeight)), Bitmap.Config.ARGB_8888);
            }else {
                bitmap = Bitmap.createBitmap(width, (int) eachHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(colorsList.get(i));
            bitmaps.add(bitmap);
        }
        return drawMulti(bitmaps);
    }

    /**
     * 截取原始bitmap的圆形图片
     */
    public static Bitmap circleBitmap(Bitmap bitmap, int radius) {
        // The result is a width-by-width square, so for a source taller than it is wide only the
        // top square is kept.
        int width = bitmap.getWidth();
        Bitmap circle = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The circle is drawn first as the destination; the bitmap drawn with SRC_IN is then kept
        // only where the circle's pixels are. This order matters, since swapping the draws would
        // not mask anything.
        canvas.drawCircle(width / 2, width / 2, (float) radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//get the intersection of dst and src.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return circle;
    }

    /**
     * 显示tips指南
     */
    public static void showTips(Context context, View v) {
        // The guide is shown until its OK button is pressed, which is the only place in this file
        // that sets BULB_LIKE_PRESET_KEY; dismissing it any other way leaves it to show again next
        // time.
        boolean showed = (boolean) SPUtils.get(context, "BULB_LIKE_PRESET_KEY", false);
        if (showed) return;

        int xPos, yPos;
        BulbTipsView tipsView = new BulbTipsView(context);
        TextView tvYes = tipsView.findViewById(R.id.okBto);
        PopupWindow mPopupWindow = new PopupWindow(tipsView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable transparentDrawable = context.getResources().getDrawable(
                android.R.color.transparent);
        mPopupWindow.setBackgroundDrawable(transparentDrawable);
        // Not focusable and not closed by outside touches, so the popup stays until OK is pressed
        // while the screen below still gets input.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        tvYes.setOnClickListener(view -> {
            SPUtils.put(context, "BULB_LIKE_PRESET_KEY", true);
            mPopupWindow.dismiss();
        });

        if (mPopupWindow.isShowing()) {
            return;
        }
        //获取视图的位置
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int popupWidth = tipsView.getWidth();
        int popupHeight = tipsView.getHeight();

        // 如果没有测量，我们就去测量
        if (popupWidth == 0 || popupHeight == 0) {
            tipsView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED));
            popupWidth = tipsView.getMeasuredWidth();
            popupHeight = tipsView.getMeasuredHeight();
        }

        int locationX = location[0];
        int locationY = location[1];
        xPos = locationX;
        yPos = locationY - popupHeight;
        // Horizontal placement ignores the anchor's x and aligns the popup from the screen's right
        // edge, inset by a third of the anchor's width. The vertical placement puts the popup's
        // bottom at the anchor's top edge.
        mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, BulbCommonUtils.getScreenWidth() - popupWidth - v.getWidth() / 3, yPos);
    }

    /**
     * 显示tips指南
     */
    public static void showPopTips(Context context,View mTvBindFlag,int tipTextId,int pixelX,View.OnClickListener onClickListener) {
        // This method reads BULB_GROUP_GUIDE_KEY but never writes it, so whether the guide shows
        // again depends on the caller's onClickListener.
        boolean showed = (boolean) SPUtils.get(context, "BULB_GROUP_GUIDE_KEY", false);
        if (showed) return;

        int xPos, yPos;
        View tipsView = new BulbTipsView(context,R.layout.pop_bulb_guide);
        TextView titleTextView = tipsView.findViewById(R.id.titleText);

        titleTextView.setText(tipTextId);

        TextView okBTO = tipsView.findViewById(R.id.okBto);

        PopupWindow mPopupWindow = new PopupWindow(tipsView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable transparentDrawable = context.getResources().getDrawable(
                android.R.color.transparent);
        mPopupWindow.setBackgroundDrawable(transparentDrawable);
        // The popup is dismissed before the caller's listener runs, so the listener sees it
        // already closed.
        okBTO.setOnClickListener(view -> {
            mPopupWindow.dismiss();
            onClickListener.onClick(view);
        });

        if (mPopupWindow.isShowing()) {
            return;
        }
        //获取视图的位置
        int[] location = new int[2];
        mTvBindFlag.getLocationOnScreen(location);
        int popupWidth = tipsView.getWidth();
        int popupHeight = tipsView.getHeight();

        // 如果没有测量，我们就去测量
        if (popupWidth == 0 || popupHeight == 0) {
            tipsView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED));
            popupWidth = tipsView.getMeasuredWidth();
            popupHeight = tipsView.getMeasuredHeight();
        }

        int locationX = location[0];
        int locationY = location[1];
        xPos = locationX;
        // Places the popup just below the anchor view.
        yPos = locationY + mTvBindFlag.getHeight();

        // pixelX goes through dpToPx, so callers pass a dp value despite the name; the popup's
        // right edge sits that far in from the screen's right edge.
        mPopupWindow.showAtLocation(mTvBindFlag, Gravity.NO_GRAVITY, BulbCommonUtils.getScreenWidth() - popupWidth - QMUIDisplayHelper.dpToPx(pixelX), yPos);
    }


    /**
     * 生成动作所需要的文本
     */
    public static String getBulbDescript(Context context,String cmd,String gson,boolean isGroup){
        String des = "";
        String[] params = gson.split(";");
        boolean key = false;
        if(cmd.equals("toggle")){
            des = context.getString(R.string.bulb_toggle_on_off);
        }else if(cmd.equals("setBrightness")){
            des = gson + context.getString(R.string.bulb_brightness_on_off);
        }else {
            int mPresetType = 4;
            int mSpeed = 0;
            if(params.length > 1){
                if(params.length > 3){
                    key = params[0].equals("on");
                    mSpeed = Integer.parseInt(params[1]);
                    mPresetType = Integer.parseInt(params[2]);
                }else {
                    key = params[0].equals("on");
                    mSpeed = Integer.parseInt(params[1]);
                }
            }

            // Groups show only the on/off part; single bulbs also show the preset type (when on)
            // and the fade time.
            if(isGroup){
                if(key){
                    des = context.getString(R.string.text_turn_on);
                }else {
                    des = context.getString(R.string.text_turn_off);
                }
            }else {
                if(key){
                    des = context.getString(R.string.text_turn_on) + "+" + getPresetTypeStr(context,mPresetType) + "+" + getSpeedString(context,mSpeed);
                }else {
                    des = context.getString(R.string.text_turn_off) + "+" + getSpeedString(context,mSpeed);
                }
            }
        }

        return des;
    }

    /**
     * Deep copy by Java serialization round trip. Any IOException, including
     * NotSerializableException for an object that does not implement Serializable, or a missing
     * class, is printed and null is returned, so callers must handle null.
     */
    public static Object copy(Object object) {
        Object objCopy = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            objCopy = ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return objCopy;
    }


    /**
     * Reads the system Resources, so the values describe the whole display rather than the calling
     * window or any context override.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }


    /**
     * 获取彩灯类型的回显
     */
    public static BulbDynamicPresetBean getCaiHong() {
        // Builds the fallback dynamic preset: seven colors, from the one named red to the one
        // named purple, each at 100, with rate 50 and a single mode 0. restorePresetFormParameter
        // returns this when a type 3 parameter has flag 0.
        BulbDynamicPresetBean presetBean = new BulbDynamicPresetBean(0);

        List<BulbPresetBean> presetBeanList = new ArrayList<>();
        int redColor = Color.parseColor("#FFFF0000");
        presetBeanList.add(new BulbPresetBean(100, Color.red(redColor), Color.green(redColor), Color.blue(redColor)));

        int orange = Color.parseColor("#FFFF7F00");
        presetBeanList.add(new BulbPresetBean(100, Color.red(orange), Color.green(orange), Color.blue(orange)));

        int yellowColor = Color.parseColor("#FFFFFF00");
        presetBeanList.add(new BulbPresetBean(100, Color.red(yellowColor), Color.green(yellowColor), Color.blue(yellowColor)));

        int greenColor = Color.parseColor("#FF00FF00");
        presetBeanList.add(new BulbPresetBean(100, Color.red(greenColor), Color.green(greenColor), Color.blue(greenColor)));

        int cyanColor = Color.parseColor("#FF00FFFF");
        presetBeanList.add(new BulbPresetBean(100, Color.red(cyanColor), Color.green(cyanColor), Color.blue(cyanColor)));

        int blueColor = Color.parseColor("#FF0000FF");
        presetBeanList.add(new BulbPresetBean(100, Color.red(blueColor), Color.green(blueColor), Color.blue(blueColor)));

        int purpleColor = Color.parseColor("#FF8B00FF");
        presetBeanList.add(new BulbPresetBean(100, Color.red(purpleColor), Color.green(purpleColor), Color.blue(purpleColor)));

        presetBean.setPresetBeans(presetBeanList);

        List<Integer> mode = new ArrayList<>();
        mode.add(0);
        presetBean.setRate(50);
        presetBean.setMode(mode);
        return presetBean;
    }


    /**
     * 获取预设的参数
     *
     */
    public static String getPresetParameter(String gson) {
        // Returns everything after the first ';' found at or after index 3, or "0" when the string
        // has fewer than three fields. With on;300;2;abc the ';' at index 2 is skipped, the search
        // finds the one at index 6, and the result is 2;abc.
        String[] params = gson.split(";");
        if(params.length > 2){
            return gson.substring(gson.indexOf(";" ,3) +1);
        }
        return "0";
    }

    /**
     * 根据参数还原成预设的样子
     *
     */
    public static Object restorePresetFormParameter(String gson,BulbPresetBaseActivity activity) {
        // Parses header|payload, where the header is type;flag. A string without '|' and any type
        // other than 1, 2 or 3 both return null, so callers must check for null.
        Object bean = null;

        if (gson.contains("|")) {

            int type = 1;

            String[] params = gson.split("\\|");
            // Type stays 1 when the split yields a single part.
            if (params.length > 1) {
                type = Integer.parseInt(params[0].split(";")[0]);
            }
            // Type 1 payload a;b goes to the same two-argument constructor that transNetPresetBean
            // fills with 100 and a color temperature. The activity then sets its display color,
            // since that color is not part of the string.
            if (type == 1) {
                String[] strs = params[1].split(";");
                if (strs.length > 1) {
                    bean = new BulbPresetBean(Integer.parseInt(strs[0]), Integer.parseInt(strs[1]));
                    activity.initWhiteShowColor((BulbPresetBean) bean);
                }
            }else if (type == 2) {
                // Type 2 payload looks like a;r:g:b, giving a four-argument color bean. The
                // payload needs the colon part with three numbers, or the parse throws.
                String[] strs = params[1].split(";");
                if (strs.length > 1) {
                    String[] message = strs[1].split(":");
                    bean = new BulbPresetBean(Integer.parseInt(strs[0]), Integer.parseInt(message[0]), Integer.parseInt(message[1]), Integer.parseInt(message[2]));
                }
            } else if(type == 3){
                // The flag after the first ';' in the header picks the built-in preset (0) or a
                // custom one read from the payload.
                boolean tag = Integer.parseInt(params[0].split(";")[1]) == 0;
                if (tag) {
                    BulbDynamicPresetBean  presetBean = getCaiHong();
                    bean = presetBean;
                }else {
                    // Custom payload is rate&modes&colors; with fewer than three '&' parts no bean
                    // is built and null is returned.
                    String[] strs = params[1].split("&");
                    if (strs.length > 2) {
                        int rate = Integer.parseInt(strs[0]);

                        List<Integer> mode = new ArrayList<>();

                        if (strs[1].contains(";")) {
                            String[] modes = strs[1].split(";");
                            for (int i = 0; i < modes.length; i++) {
                                // Modes are 1-based in the string and 0-based in the bean, so each
                                // is reduced by one: modes 1;3 become [0, 2].
                                mode.add(Integer.parseInt(modes[i]) - 1);
                            }
                        }else {
                            mode.add(Integer.parseInt(strs[1]) - 1);
                        }

                        List<BulbPresetBean> presetBeans = new ArrayList<>();
                        // Colors are separated by '+' and each is parsed by forDynamicPara.
                        // Example: 50&1&100:255:0:0:0+100:0:0:0:4000 gives rate 50, mode [0], one
                        // red color bean and one white bean with 4000.
                        if (strs[2].contains("+")) {
                            String[] strsCcolor = strs[2].split("\\+");
                            for (int i = 0; i < strsCcolor.length; i++) {
                                BulbPresetBean preBbean = forDynamicPara(strsCcolor[i],activity);

                                presetBeans.add(preBbean);

                            }
                        }else {
                            BulbPresetBean preBbean = forDynamicPara(strs[2],activity);

                            presetBeans.add(preBbean);
                        }

                        BulbDynamicPresetBean  presetBean = new BulbDynamicPresetBean(0);
                        presetBean.setRate(rate);
                        presetBean.setMode(mode);
                        presetBean.setPresetBeans(presetBeans);
                        bean = presetBean;
                    }
                }
            }
        }
        return bean;
    }

    /**
     * Expects a:r:g:b:w with at least five fields, or indexing throws. A positive fifth field
     * makes a white bean from fields 0 and 4 and lets the activity set its display color;
     * otherwise the first four fields form a color bean.
     */
    public static BulbPresetBean forDynamicPara(String gson,BulbPresetBaseActivity activity) {
        BulbPresetBean bean;
        String[] strsCcolor = gson.split(":");
        if (Integer.parseInt(strsCcolor[4]) > 0) {
            bean = new BulbPresetBean(Integer.parseInt(strsCcolor[0]), Integer.parseInt(strsCcolor[4]));
            activity.initWhiteShowColor(bean);
        }else {
            bean = new BulbPresetBean(Integer.parseInt(strsCcolor[0]), Integer.parseInt(strsCcolor[1]), Integer.parseInt(strsCcolor[2]), Integer.parseInt(strsCcolor[3]));
        }
        return bean;
    }

    /**
     * Eleven labels whose position matches the fade steps; the localized first label stands for
     * zero. Every other label is one that getFadeTime accepts and getSpeedString returns.
     */
    public static List<String> getSpeedList(Context context) {
        List<String> speeds = new ArrayList<>();
        speeds.add(context.getString(R.string.bulb_zero_show));
        speeds.add("5s");
        speeds.add("15s");
        speeds.add("30s");
        speeds.add("1min");
        speeds.add("5min");
        speeds.add("10min");
        speeds.add("15min");
        speeds.add("30min");
        speeds.add("45min");
        speeds.add("60min");
        return speeds;
    }

    /**
     * Turns a label into seconds. The zero label and any unknown text both give 0.
     */
    public static int getFadeTime(String speedRate) {
        switch (speedRate) {
            case "5s":
                return 5;
            case "15s":
                return 15;
            case "30s":
                return 30;
            case "1min":
                return 60;
            case "5min":
                return 300;
            case "10min":
                return 600;
            case "15min":
                return 900;
            case "30min":
                return 1800;
            case "45min":
                return 2700;
            case "60min":
                return 3600;
        }
        return 0;
    }

    /**
     * Reverse of getFadeTime: 300 gives 5min. Any second count not in the list, 0 included, gives
     * the localized zero label, so values between steps are never shown.
     */
    public static String getSpeedString(Context context,int speed) {

        switch (speed) {
            case 5:
                return "5s";
            case 15:
                return "15s";
            case 30:
                return "30s";
            case 60:
                return "1min";
            case 300:
                return "5min";
            case 600:
                return "10min";
            case 900:
                return "15min";
            case 1800:
                return "30min";
            case 2700:
                return "45min";
            case 3600:
                return "60min";
        }
        return context.getString(R.string.bulb_zero_show);
    }


    /**
     * 获取默认的节奏颜色,红，绿，蓝
     */
    public static MusicColorData getDefaultRedGreenBlue(Context context) {

        // Colors come from app resources, so they follow theme or locale resource overrides. Each
        // bean uses the full value 100.
        int redColor = context.getResources().getColor(R.color.bulb_preset_red_color);
        int greenColor = context.getResources().getColor(R.color.bulb_preset_green_color);
        int blueColor = context.getResources().getColor(R.color.bulb_preset_blue_color);

        ArrayList<BulbPresetBean> presetBeans = new ArrayList<>();
        presetBeans.add(new BulbPresetBean(100, Color.red(redColor), Color.green(redColor), Color.blue(redColor)));
        presetBeans.add(new BulbPresetBean(100, Color.red(greenColor), Color.green(greenColor), Color.blue(greenColor)));
        presetBeans.add(new BulbPresetBean(100, Color.red(blueColor), Color.green(blueColor), Color.blue(blueColor)));

        MusicColorData musicColorData = new MusicColorData();
        musicColorData.setMusicColorList(presetBeans);
        return musicColorData;
    }

    /**
     * 获取本地记录的音乐模式预设颜色
     */
    public static MusicColorData getMusicPresetColor(Context context) {
        // Falls back to the resource defaults whenever nothing is stored. The defaults are not
        // written back, so the key stays empty until saveMusicPresetBeans is called.
        String sps = (String) SPUtils.get(context, "BULB_MUSIC_PRESET_KEY", "");
        MusicColorData musicColorData;
        if (TextUtils.isEmpty(sps)) {
            musicColorData = getDefaultRedGreenBlue(context);
        } else {
            musicColorData = GsonUtilKt.getGson().fromJson(sps, MusicColorData.class);
        }
        return musicColorData;
    }

    /**
     * 保存音乐的预设颜色本地到中
     */
    public static void saveMusicPresetBeans(Context context,MusicColorData colorList) {
        // Writes the whole object as JSON under the key that getMusicPresetColor reads; each call
        // replaces the previous value.
        SPUtils.put(context,"BULB_MUSIC_PRESET_KEY", GsonUtilKt.getGson().toJson(colorList));
    }

    public static String getPresetTypeStr(Context context,int type) {

        // Types 1 to 3 have their own labels; 4, 0 and any other value fall back to the
        // previous_tv label.
        switch (type) {
            case 1:
                return context.getString(R.string.bulb_white_text);
            case 2:
                return context.getString(R.string.bulb_color_text);
            case 3:
                return context.getString(R.string.bulb_dynamic_text);
            case 4:
                break;
            default:
                break;
        }
        return context.getResources().getString(R.string.previous_tv);
    }


    /**
     * Adds a fixed 12 to the shared offset from DateUtils; needSettingZenoTime and
     * saveBulbZoneTime both use this value, so they stay consistent.
     */
    public static int getBulbnOffsetTime(){
        return DateUtils.INSTANCE.getCommonOffsetTime() + 12 ;
    }


    public static boolean needSettingZenoTime(Context context,String devMac,int version){
        // The stored key is per device MAC, and -1 is returned when nothing has been saved yet.
        int savedOffset = (Integer) SPUtils.get(context, "BULB_ZONE_TIME_KEY" + devMac,-1);
        // True only for version 14 or later whose saved offset differs from the current one. After
        // saveBulbZoneTime runs, it stays false until the computed offset changes.
        boolean needSetZone = version >= 14 && savedOffset != BulbCommonUtils.getBulbnOffsetTime();
        return  needSetZone;
    }

    public static void saveBulbZoneTime(Context context, String devMac){
        SPUtils.put(context,"BULB_ZONE_TIME_KEY"+devMac,BulbCommonUtils.getBulbnOffsetTime());
    }

    public static void initWhiteShowColor(ColorSeekBar colorBar,BulbPresetBean presetBean) {
        // Reverses getCw to get a percent (4600 gives 1900 * 100 / 3800 = 50) and converts
        // brightness with getAlPosition. The bar must be positioned first, because the display
        // color is read back from the bar afterwards.
        colorBar.setPosition((presetBean.getCw() - baseMinCw) * 100 / (baseMaxCw - baseMinCw), getAlPosition(presetBean.getAl()));
        presetBean.setShowColor(colorBar.getBulbColor());
    }


    public static String getDeviceType(boolean isGroup){
        // The group type is a fixed string, while a single bulb uses the code from the shared
        // DeviceType.
        return isGroup ? "WoBulbGroup" : DeviceType.WoBulb.getCode();
    }

    public static String getDeviceActionType(boolean isGroup){
        return isGroup ? BulbCommonConstant.BULB_GROUP_ACTION_TYPE : BulbCommonConstant.BULB_ACTION_TYPE;
    }

    public static boolean isGroup(IDevice device){
        // The cast throws ClassCastException if the device is not a PhysicalDevice; a missing meta
        // value counts as not a group.
        return (((PhysicalDevice) device)).getMeta("isGroup", false);
    }


    /**
     * 根据deviceLinks获取关联的设备id列表
     */
    public static List<String> getDeviceLinks(PhysicalDevice pDev) {
        List<String> ids;
        try{
            // Reads a comma-separated id list. An empty string still splits into one empty id, and
            // the list from Arrays.asList is fixed-size, so callers cannot add or remove entries.
            Object obj = pDev.getMeta("deviceLinks", "");
            ids = Arrays.asList(((String) obj).split(","));
        }catch (Exception e){
            e.printStackTrace();
            ids = Lists.newArrayList(pDev.uniqueId());
        }
        return ids;
    }

    /**
     * 获取灯泡动作描述
     */
    public static String getBulbActionDes(int[] datas) {

        // datas[4] holds the command: 3 is toggle, 20 is brightness, 65 is turn-on and 66 is
        // turn-off; arrays of five or fewer entries and any other command give an empty string.
        if (datas.length > 4) {
            switch (datas[4]) {
                case 3:
                    return DeviceApp.instance.getString(R.string.bulb_toggle_on_off);
                case 20:
                    if (datas.length > 5) {
                        return datas[5] + DeviceApp.instance.getString(R.string.bulb_brightness_on_off);
                    }
                    // When the brightness value at index 5 is absent, the label shows 1.
                    return 1 + DeviceApp.instance.getString(R.string.bulb_brightness_on_off);
                case 65:
                    if(datas.length >= 9){
                        int mSpeed;// 渐变时间
                        int type = datas[8];
                        if (type == 7) {
                            // Type codes 7 and 8 are folded into 1 and 2 so getPresetTypeStr gives
                            // them the white and color labels.
                            type = 1;
                        } else if (type == 8) {
                            type = 2;
                        }
                        // The fade time is two bytes, high byte first: datas[6] = 1 and datas[7] =
                        // 44 give 256 + 44 = 300, shown as 5min.
                        mSpeed = datas[6] << 8;
                        mSpeed = mSpeed + datas[7];

                        return DeviceApp.instance.getString(R.string.text_turn_on) + "+" + BulbCommonUtils.getPresetTypeStr(DeviceApp.instance, type) + "+" + BulbCommonUtils.getSpeedString(DeviceApp.instance, mSpeed);
                    }
                    // Short turn-on arrays use type 0 and speed 0, which give the previous_tv
                    // label and the zero label.
                    return DeviceApp.instance.getString(R.string.text_turn_on) + "+" + BulbCommonUtils.getPresetTypeStr(DeviceApp.instance, 0) + "+" + BulbCommonUtils.getSpeedString(DeviceApp.instance, 0);
                case 66:
                    if(datas.length > 7){
                        int mSpeed = 0;// 渐变时间
                        mSpeed = datas[6] << 8;
                        mSpeed = mSpeed + datas[7];

                        return DeviceApp.instance.getString(R.string.text_turn_off) + " + " + BulbCommonUtils.getSpeedString(DeviceApp.instance, mSpeed);
                    }
                    return DeviceApp.instance.getString(R.string.text_turn_off) + " + " + BulbCommonUtils.getSpeedString(DeviceApp.instance, 0);
            }
        }
        return "";
    }


    /**
     * 上传到服务器的同步数据
     */
    public static BulbPresetColorNetReq postBulbPresetNetQeq(List<BulbPresetBean> presetBeanList, String mac, int type){
        ArrayList<BulbPresetNetBean> presets = new ArrayList<>();
        for (int i = 0; i < presetBeanList.size(); i++) {
            // Subtracting 0xFF000000 removes the alpha byte of an opaque color: 0xFFFF0000 becomes
            // 0x00FF0000. The list position becomes the bean's index.
            BulbPresetNetBean netBean = new BulbPresetNetBean(i,presetBeanList.get(i).getShowColor() - 0xFF000000,presetBeanList.get(i).getCw());
            presets.add(netBean);
        }

        // The action name depends only on whether the type equals TYPE_WHITE; every other type
        // uses the color action.
        return new BulbPresetColorNetReq(type == BulbBaseTabFragment.Companion.getTYPE_WHITE() ? "updateFavoriteBulbWhite" : "updateFavoriteColor",mac,presets);
    }



    /**
     * 获取服务器上记录的同步数据,白光 || 彩灯/节奏
     */
    public static BulbPresetColorNetReq getBulbPresetNetQeq(String mac, int type){

        // Same action switch as postBulbPresetNetQeq, using the get names and an empty preset
        // list.
        return new BulbPresetColorNetReq(type == BulbBaseTabFragment.Companion.getTYPE_WHITE() ? "getFavoriteBulbWhite" : "getFavoriteColor",mac,new ArrayList<>());
    }

    /**
     * 保存本地记录
     * @param isWhite 是否为白光
     * @param list 保存的全是彩灯或白光的数据
     */
    public static void saveLocalPresetData(boolean isWhite,List<BulbPresetNetBean> list){
        if(isWhite){
            // White favorites are stored whole, including index and color temperature. The key is
            // the user id plus the action name, so each signed-in user has a separate record.
            SPUtils.put(DeviceApp.instance,UserUtil.INSTANCE.getUserId() + "getFavoriteBulbWhite",GsonUtilKt.getGson().toJson(list));
        }else{
            // Color favorites keep only their color values, so index and color temperature are
            // lost; getLocalPreset rebuilds them with both set to 0.
            SceneColorLump colorLump = new SceneColorLump();
            int[] colors = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                colors[i] = list.get(i).getColor();
            }
            colorLump.setColor(colors);
            SPUtils.put(DeviceApp.instance,UserUtil.INSTANCE.getUserId() + "getFavoriteColor",GsonUtilKt.getGson().toJson(colorLump));
        }
    }


    public static List<BulbPresetNetBean> getLocalPreset(boolean isWhite){
        if(isWhite){
            String sps = (String) SPUtils.get(DeviceApp.instance, UserUtil.INSTANCE.getUserId() + "getFavoriteBulbWhite", "");
            // An empty stored value gives a new empty list rather than null.
            if(TextUtils.isEmpty(sps)){
                return new ArrayList<>();
            }
            return GsonUtilKt.getGson().fromJson(sps,new TypeToken<List<BulbPresetNetBean>>() {}.getType());

        }else{

            String sps = (String) SPUtils.get(DeviceApp.instance, UserUtil.INSTANCE.getUserId() + "getFavoriteColor", "");
            if(TextUtils.isEmpty(sps)){
                return new ArrayList<>();
            }else{
                SceneColorLump colorLumps = GsonUtilKt.getGson().fromJson(sps,SceneColorLump.class);
                // A value that parses to null, or has no color array, also gives an empty list.
                if(colorLumps != null && colorLumps.getColor() != null ){

                    List<BulbPresetNetBean> colors = new ArrayList<>();

                    for (int i = 0; i < colorLumps.getColor().length; i++) {
                        colors.add(new BulbPresetNetBean(0,colorLumps.getColor()[i],0));
                    }

                    return colors;
                }

                return new ArrayList<>();
            }


        }
    }

    /**
     * 服务器或本地的回调转换成正常显示的白光或彩灯
     * @param mType 是获取哪个类型的显示列表 白光或者彩灯/节奏
     */
    public static List<BulbPresetBean> transNetPresetBean(List<BulbPresetNetBean> netBeans,int mType){

        List<BulbPresetBean> list = new ArrayList<>();

        for (int i = 0; i < netBeans.size(); i++) {

            // Subtracting 16777216 (0x01000000) puts back the alpha stripped by
            // postBulbPresetNetQeq: 0x00FF0000 minus 0x01000000 wraps to 0xFFFF0000. The change is
            // made on clone() results.
            BulbPresetNetBean temp = netBeans.get(i).clone();
            temp.setColor(temp.getColor() - 16777216);
            // A bean becomes white only when a color temperature is present and the requested type
            // is 1; otherwise, even with a temperature set, it is rebuilt as a color from its RGB.
            // Both kinds use 100 as the first argument.
            if(temp.getColorTemperature() > 0 && mType == 1){
                // 白光的转换

                BulbPresetBean bean = new BulbPresetBean(100, temp.getColorTemperature());
                bean.setShowColor(temp.getColor());
                list.add(bean.clone());
            }else{
                // 彩灯的转换

                BulbPresetBean bean = new BulbPresetBean(100, Color.red(temp.getColor()), Color.green(temp.getColor()), Color.blue(temp.getColor()));
                bean.setShowColor(temp.getColor());
                list.add(bean.clone());
            }
        }
        return list;
    }

    /**
     * 记录开启了灯组的白光同步
     * @param mac
     */
    public static void savePresetSyncTag(String mac){
        // Only ever writes true; this file has no call that clears the flag. The key combines the
        // user id and the MAC.
        SPUtils.put(DeviceApp.instance,UserUtil.INSTANCE.getUserId() + "PRESET_SYNC_FAVORITE_KEY" + mac,true);
    }

    /**
     * 获取灯组的白光同步
     * @param mac
     */
    public static boolean getPresetSyncTag(String mac){
        // Returns false for any user and MAC pair that has never been saved.
        return (boolean) SPUtils.get(DeviceApp.instance, UserUtil.INSTANCE.getUserId() + "PRESET_SYNC_FAVORITE_KEY" + mac, false);
    }

    /**
     * 启动属性伸缩动画
     */
    public static void startValAnim(int s, int e, ValueAnimator.AnimatorUpdateListener listener, long time){
        // Integer animation with deceleration; the listener runs on each frame with the current
        // value, and the animator is not returned, so it cannot be cancelled from here.
        ValueAnimator anim = ValueAnimator.ofInt(s, e);
        anim.setDuration(time);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(listener);
        anim.start();
    }

    /**
     * 锚点缩放动画
     */
    public static <V extends View> void startZoomAnim(final V v,int form,int to){
        // Each frame sets both width and height to the same value, keeping the view square for 200
        // ms.
        startValAnim(form, to, animation ->{
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = params.height = Integer.valueOf(animation.getAnimatedValue().toString());
            v.setLayoutParams(params);
        }, 200);
    }
    /**
     * 锚点缩放动画
     */
    public static <V extends View> void startZoomAnim(final V v,int form,int to,int type){
        startValAnim(form, to, animation ->{
            ViewGroup.LayoutParams params = v.getLayoutParams();
            int mLength = Integer.valueOf(animation.getAnimatedValue().toString());

            // Type below 2 scales both sides, type 2 only the height, and any type above 2 only
            // the width.
            if(type < 2){
                params.width = params.height = mLength;
            }else if(type == 2){
                params.height = mLength;
            }else{
                params.width = mLength;
            }
            v.setLayoutParams(params);
        }, 200);
    }


    public static void expand(final View v) {
        // Measures at the parent's exact width with unlimited height to learn the natural height
        // before the view is shown. The parent must be a View that has already been laid out, or
        // the cast fails or the width is 0.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetViewHeight = v.getMeasuredHeight();

        // Starts at one pixel tall before becoming visible, so the view does not show at full
        // height before the first animation frame.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);


        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height becomes WRAP_CONTENT instead of the measured
                // number, so later content changes can still resize the view.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetViewHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Expansion speed of 1dp/ms
        a.setDuration((int)(targetViewHeight / DeviceApp.instance.getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }
    public static void collapse(final View v) {
        // Uses the current measured height as the starting height, so the view should already have
        // been laid out.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden instead of being set to height 0. Its
                // layout height stays at the last value set, and expand sets a new height before
                // showing it again.
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Collapse speed of 1dp/ms
        a.setDuration((int)(initialHeight / DeviceApp.instance.getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }
}
