// Stand-in for BasePopup 2.x (razerdp): a popup whose content comes from onCreateContentView(), shown
// in an android.widget.PopupWindow over a full-size dim layer (or below an anchor view).
package razerdp.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    public enum GravityMode { RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE }

    /** Called after the popup has been dismissed. */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context mContext;
    private final Frame mRoot;
    private final PopupWindow mWindow;
    private final View mContentView;
    private int mGravity = Gravity.CENTER;
    private GravityMode mGravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private boolean mFade = true;
    private int mAnimationStyle;
    private boolean mDismissAnimationSet, mDismissAnimatorSet;
    private Animation mDismissAnimation;
    private Animator mDismissAnimator;
    private OnDismissListener mOnDismissListener;
    private boolean mDismissing;
    private boolean mOutSideDismiss = true;
    private boolean mBackPressEnable = true;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    /** Non-zero width/height size the content view, over its own layout params. */
    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mRoot = new Frame(context);
        mRoot.setBackgroundColor(0x8f000000);
        mRoot.setOnClickListener(v -> { if (mOutSideDismiss) dismiss(); }); // a tap on the dim layer outside the content
        mContentView = onCreateContentView();
        if (mContentView != null) {
            ViewGroup.LayoutParams given = mContentView.getLayoutParams();
            FrameLayout.LayoutParams lp = given instanceof ViewGroup.MarginLayoutParams
                    ? new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) given)
                    : given != null ? new FrameLayout.LayoutParams(given)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (width != 0) lp.width = width;
            if (height != 0) lp.height = height;
            if (mContentView.getParent() instanceof ViewGroup) ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            mContentView.setClickable(true); // taps on the content do not reach the dim layer
            mRoot.addView(mContentView, lp);
        }
        mWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() { // the back key calls this directly; dismiss() below sets mDismissing first
                if (mBackPressEnable || mDismissing) super.dismiss();
            }
        };
        mWindow.setOnDismissListener(() -> {
            mDismissing = false;
            onDismiss();
            // Only onDismiss is called here; the library's OnDismissListener also has
            // onBeforeDismiss, which it asks first and which can keep the popup open.
            if (mOnDismissListener != null) mOnDismissListener.onDismiss();
        });
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRoot, false);
    }

    public View getContentView() {
        return mContentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    public Activity getContext() {
        Context c = mContext;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    // ---- settings ----

    public void setPopupGravity(int gravity) {
        mGravity = gravity;
    }

    public int getPopupGravity() {
        return mGravity;
    }

    public void setPopupGravityMode(GravityMode mode) {
        mGravityMode = mode;
    }

    /** true lets touches outside the popup window reach the views below it. */
    public void setOutSideTouchable(boolean touchable) {
        mWindow.setOutsideTouchable(touchable);
        mWindow.setFocusable(!touchable);
    }

    /** false keeps the popup open when the layer outside its content is tapped. */
    public void setOutSideDismiss(boolean dismiss) {
        mOutSideDismiss = dismiss;
    }

    /** Same as setOutSideDismiss. */
    public void setAllowDismissWhenTouchOutside(boolean allow) {
        setOutSideDismiss(allow);
    }

    /** false keeps the popup open when the back key is pressed. */
    public void setBackPressEnable(boolean enable) {
        mBackPressEnable = enable;
    }

    public void setPopupFadeEnable(boolean fade) {
        mFade = fade;
    }

    public void setPopupAnimationStyle(int style) {
        mAnimationStyle = style;
    }

    /** Colour of the layer around the content (default translucent black). */
    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setHeight(int height) {
        if (mContentView != null) {
            mContentView.getLayoutParams().height = height;
            mContentView.requestLayout();
        }
    }

    public void setMaxHeight(int maxHeight) {
        mRoot.maxContentHeight = maxHeight;
        mRoot.requestLayout();
    }

    public void setMinHeight(int minHeight) {
        if (mContentView != null) mContentView.setMinimumHeight(minHeight);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    // ---- animations ----

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    public void setDismissAnimation(Animation animation) {
        mDismissAnimationSet = true;
        mDismissAnimation = animation;
    }

    public void setDismissAnimator(Animator animator) {
        mDismissAnimatorSet = true;
        mDismissAnimator = animator;
    }

    protected Animation getDefaultAlphaAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    protected Animation getDefaultAlphaAnimation(boolean in) {
        AlphaAnimation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    // ---- show / dismiss ----

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    /** Shows the popup over the whole activity window, its content placed by the popup gravity. */
    public void showPopupWindow() {
        Activity activity = getContext();
        if (activity == null || mWindow.isShowing()) return;
        final View decor = activity.getWindow().getDecorView();
        setContentGravity(mGravity);
        if (decor.getWindowToken() == null) {
            decor.post(() -> {
                if (!mWindow.isShowing() && !activity.isFinishing()) show(() -> mWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0));
            });
        } else {
            show(() -> mWindow.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0));
        }
    }

    /**
     * Shows the popup below anchorView, filling the space under it (RELATIVE_TO_ANCHOR), or from the
     * anchor's top edge down (ALIGN_TO_ANCHOR_SIDE).
     */
    /** Anchored to the view of that id in the popup's activity. */
    public void showPopupWindow(int anchorViewResid) {
        Activity activity = getContext();
        showPopupWindow(activity == null ? null : activity.findViewById(anchorViewResid));
    }

    public void showPopupWindow(View anchorView) {
        if (anchorView == null) {
            showPopupWindow();
            return;
        }
        if (mWindow.isShowing()) return;
        int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        // Only the horizontal part of the popup gravity is used, and the content always sits below
        // the anchor; the library can also place it above or beside the anchor according to the
        // gravity.
        setContentGravity(Gravity.TOP | (horizontal == 0 ? Gravity.CENTER_HORIZONTAL : horizontal));
        int yOff = mGravityMode == GravityMode.ALIGN_TO_ANCHOR_SIDE ? -anchorView.getHeight() : 0;
        show(() -> mWindow.showAsDropDown(anchorView, 0, yOff));
    }

    public void dismiss() {
        if (!mWindow.isShowing() || mDismissing) return;
        mDismissing = true;
        Animation animation = mDismissAnimationSet ? mDismissAnimation : onCreateDismissAnimation();
        Animator animator = mDismissAnimatorSet ? mDismissAnimator : onCreateDismissAnimator();
        long delay = 0;
        if (mContentView != null && animation != null) {
            mContentView.startAnimation(animation);
            delay = animation.getDuration();
        }
        if (mContentView != null && animator != null) {
            animator.setTarget(mContentView);
            animator.start();
            delay = Math.max(delay, animator.getDuration());
        }
        if (delay > 0) {
            mRoot.postDelayed(this::dismissNow, delay);
        } else {
            dismissNow();
        }
    }

    /** Called as the popup is about to show. */
    public void onShowing() {
    }

    /** Called after the popup has been dismissed, before the OnDismissListener. */
    public void onDismiss() {
    }

    private void dismissNow() {
        if (mWindow.isShowing()) {
            mWindow.dismiss();
        } else {
            mDismissing = false;
        }
    }

    private void setContentGravity(int gravity) {
        if (mContentView == null) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        lp.gravity = gravity;
        mContentView.setLayoutParams(lp);
    }

    private void show(Runnable showCall) {
        mDismissing = false;
        onShowing();
        // With fade on and no style set, the whole window, content included, fades by the platform
        // toast animation; in the library, fading applies to the dim background only, while the
        // content uses the show and dismiss animations.
        mWindow.setAnimationStyle(mAnimationStyle != 0 ? mAnimationStyle
                : (mFade ? android.R.style.Animation_Toast : 0));
        showCall.run();
        if (mContentView == null) return;
        mContentView.clearAnimation();
        Animation animation = onCreateShowAnimation();
        if (animation != null) mContentView.startAnimation(animation);
        Animator animator = onCreateShowAnimator();
        if (animator != null) {
            animator.setTarget(mContentView);
            animator.start();
        }
    }

    /** Root layer; caps the content height when setMaxHeight was used. */
    private static final class Frame extends FrameLayout {
        int maxContentHeight;

        Frame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (maxContentHeight <= 0) return;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getMeasuredHeight() > maxContentHeight) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(maxContentHeight, MeasureSpec.EXACTLY));
                }
            }
        }
    }
}
