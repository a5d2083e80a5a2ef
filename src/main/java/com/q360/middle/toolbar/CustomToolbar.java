/*
 * Toolbar view that reads its look from XML attributes, inflates a fixed layout with a centre
 * title and back, right and custom containers, and places Action objects into them. Actions arrive
 * from attributes during construction or later through setActionView, and each goes to the
 * container picked by its type, which is then made visible. Clicks go to a shared
 * OnActionClickListener if one is set, otherwise to the action itself. The view forces its own
 * height and draws an optional underline along its bottom edge.
 */
package com.q360.middle.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.q360.fastconnect.R;
import com.q360.middle.util.DisplayUtils;

public class CustomToolbar extends RelativeLayout {
    private View toolbarView;
    private TextView titleView;
    private ViewGroup backActionContainer;
    private ViewGroup rightActionContainer;
    private ViewGroup customContainer;
    private View popShowView;

    private int backgroundResId;
    private int bgColor;
    private int titleColor;
    private float titleSize;
    private boolean titleBold;                  //标题是否加粗
    private int underlineColor;                 //底部线条颜色
    private String title;                       //标题
    private float underlineHeight;
    private int backIconResId;
    private int rightImgResId;

    private String rightTxt;
    private int rightTxtColor;
    private float rightTxtSize;

    /**
     * Reused for every underline draw; its colour is set just before drawing.
     */
    private Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * When set, it receives clicks in place of the action's own onActionClick, including back.
     * This holds even for actions added before it was set, since it is read at click time.
     */
    private OnActionClickListener rightClickListener;

    private Context mContext;


    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups start with drawing turned off; this makes sure onDraw runs so the underline
        // can be drawn.
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        // Defaults are a white underline of height 0 (so no line), an 18sp white title, a white
        // background and 16sp black right text. Resource ids default to 0, meaning unset.
        underlineColor = typedArray.getColor(R.styleable.CustomToolbar_underline_color, Color.WHITE);
        underlineHeight = typedArray.getDimension(R.styleable.CustomToolbar_underline_height, 0);
        title = (String) typedArray.getText(R.styleable.CustomToolbar_title_id);
        titleSize = typedArray.getDimension(R.styleable.CustomToolbar_title_size, DisplayUtils.sp2px(context, 18));
        titleColor = typedArray.getColor(R.styleable.CustomToolbar_title_color, Color.WHITE);
        titleBold = typedArray.getBoolean(R.styleable.CustomToolbar_title_bold, false);
        bgColor = typedArray.getColor(R.styleable.CustomToolbar_bg_color, Color.WHITE);
        backgroundResId = typedArray.getResourceId(R.styleable.CustomToolbar_background, 0);
        backIconResId = typedArray.getResourceId(R.styleable.CustomToolbar_back_icon_id, 0);
        rightImgResId = typedArray.getResourceId(R.styleable.CustomToolbar_right_img_id, 0);

        rightTxt = (String) typedArray.getText(R.styleable.CustomToolbar_right_txt_id);
        rightTxtSize = typedArray.getDimension(R.styleable.CustomToolbar_right_txt_size, DisplayUtils.sp2px(context, 16));
        rightTxtColor = typedArray.getColor(R.styleable.CustomToolbar_right_txt_color, Color.BLACK);
        // Attributes must be read into fields before init, which applies them.
        typedArray.recycle();
        init(context);
    }




    private void init(Context context) {
        mContext = context;
        // Inflating with this as root adds the layout to the toolbar and returns the toolbar
        // itself, so the lookups below search its children.
        toolbarView = LayoutInflater.from(context).inflate(R.layout.fragment_toolbar, this);
        titleView = (TextView) toolbarView.findViewById(R.id.center_title);
        popShowView = toolbarView.findViewById(R.id.pop_show);
        customContainer = (ViewGroup) toolbarView.findViewById(R.id.custom_container);
        backActionContainer = (ViewGroup) toolbarView.findViewById(R.id.back_action_container);
        rightActionContainer = (ViewGroup) toolbarView.findViewById(R.id.right_action_container);

        // A background resource wins over a colour; a colour of 0 leaves the background unchanged.
        if (backgroundResId != 0) {
            setBackgroundResource(backgroundResId);
        } else if (bgColor != 0) {
            setBackgroundColor(bgColor);
        }
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        if (titleSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        if (titleBold) {
            titleView.setTypeface(null, Typeface.BOLD);
        }
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
        // Attribute actions are added text first, then back, then icon, so the text becomes the
        // right container's first child and the icon the next.
        if (rightTxt != null){
            View layoutView = LayoutInflater.from(context).inflate(R.layout.toolbar_right_text_layout, null);
            TextAction action = new TextAction(rightTxtColor, rightTxt, true, layoutView , Action.ActionType.RIGHT_ACTION);
            setActionView(action);
        }
        if (backIconResId != 0) {
            BackAction action = new BackAction(context, backIconResId);
            setActionView(action);
        }
        if (rightImgResId != 0) {
            RightIconAction rightActionAction = new RightIconAction(context, rightImgResId, Action.ActionType.RIGHT_ACTION);
            setActionView(rightActionAction);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the parent's spec: it is the status bar height plus actionbar_size,
        // so 72 px plus 168 px gives exactly 240 px.
        int height = DisplayUtils.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.actionbar_size);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void showBackContainer() {
        backActionContainer.setVisibility(View.VISIBLE);
    }

    public void setRightClickListener(OnActionClickListener listener) {
        this.rightClickListener = listener;
    }


    private void addActionView(ViewGroup container, Action action) {
        if (action != null) {
            // The position reported to the listener is the child count before adding, so it is the
            // index within this container only; a back action and the first right action both
            // report 0.
            final int index = container.getChildCount();
            final View layout = action.getLayout();
            // Non-clickable actions get no listener at all.
            if (action.isClick()) {
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightClickListener != null) {
                            rightClickListener.onActionClick(action, index);
                        } else {
                            action.onActionClick(layout);
                        }
                    }
                });
            }
            container.addView(layout);
        }
    }

    public void setActionView(Action... actionModel) {
        if (actionModel != null) {
            for (int i = 0; i < actionModel.length; i++) {
                Action action = actionModel[i];
                // attachTo runs before the layout is placed; a null array is ignored.
                action.attachTo(this);
                addActionView(getActionContainer(action.getActionType()), action);

            }
        }
    }

    private ViewGroup getActionContainer(Action.ActionType actionType) {
        ViewGroup viewGroup;
        switch (actionType) {
            case BACK:
                viewGroup = backActionContainer;
                break;
            case CUSTOM:
                viewGroup = customContainer;
                break;
            case RIGHT_ACTION:
            default:
                viewGroup = rightActionContainer;
        }
        // Making the container visible here means that adding an action is enough to show it.
        viewGroup.setVisibility(VISIBLE);
        return viewGroup;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        // Draws a bar of underlineHeight at the bottom edge, starting at paddingLeft. With a
        // height of 240 and an underlineHeight of 2, it fills y from 238 to 240.
        if (underlineHeight > 0) {
            underlinePaint.setColor(underlineColor);
            canvas.drawRect(paddingLeft,
                    height - underlineHeight, width + paddingLeft, height,
                    underlinePaint);
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getPopShow() {
        return popShowView;
    }

    /**
     * textColorId is a colour resource id, resolved here. Bold is only ever added, so passing
     * false does not clear an earlier bold style.
     */
    public void setTitleView(int textColorId, String titleText, boolean boldStyle) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setTextColor(getResources().getColor(textColorId));
        titleView.setText(titleText);
        if (boldStyle) {
            titleView.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * position is the action's index within its own container at the time it was added.
     */
    public interface OnActionClickListener {
        public void onActionClick(Action action, int position);
    }

}
