package cn.elnefen.mcbplus.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

import cn.elnefen.mcbplus.R;

/**
 * FrameLayout that shows one of four states: the content (its child from the layout file), a
 * loading view, an empty view or an error view. The state views come from the msv_* attributes,
 * or from the default layouts; the default error view holds the R.id.retry button.
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    /**
     * EnumMap iterates in enum order, so state views are added in the order LOADING, ERROR, EMPTY.
     */
    private final Map<ViewState, View> stateViews = new EnumMap<ViewState, View>(ViewState.class);
    private final Map<ViewState, Integer> stateLayouts = new EnumMap<ViewState, Integer>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        // Each state falls back to its default msv_* layout when the attribute is absent.
        stateLayouts.put(ViewState.LOADING, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, R.layout.msv_loading_view));
        stateLayouts.put(ViewState.EMPTY, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, R.layout.msv_empty_view));
        stateLayouts.put(ViewState.ERROR, a.getResourceId(R.styleable.MultiStateView_msv_errorView, R.layout.msv_error_view));
        // msv_viewState is an index into ViewState.values(). Reordering the enum changes what the
        // XML values mean, and an index outside 0..3 throws.
        viewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML children exist only once inflation has finished. The first child becomes the
        // content; any others are left as they are.
        if (getChildCount() > 0) {
            stateViews.put(ViewState.CONTENT, getChildAt(0));
        }
        for (Map.Entry<ViewState, Integer> entry : stateLayouts.entrySet()) {
            setViewForState(entry.getValue(), entry.getKey());
        }
        setView();
    }

    /**
     * Replaces the view shown for the given state with a view inflated from layoutRes.
     */
    public void setViewForState(int layoutRes, ViewState state) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        // The layout is inflated against this parent but not attached, so its FrameLayout params
        // are kept for addView.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        stateViews.put(state, view);
        addView(view);
        // The new view takes the visibility of the current state right away.
        setView();
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        if (state != viewState) {
            viewState = state;
            setView();
        }
    }

    private void setView() {
        for (Map.Entry<ViewState, View> entry : stateViews.entrySet()) {
            // Every other state's view is GONE. With no content child, the CONTENT state shows
            // nothing.
            entry.getValue().setVisibility(entry.getKey() == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
