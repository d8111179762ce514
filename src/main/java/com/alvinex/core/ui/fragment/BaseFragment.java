/*
 * Base fragment that inflates the subclass layout, binds ButterKnife views to it and sends every
 * fragment callback as a FragmentEvent on a BehaviorSubject for RxLifecycle. Subclasses supply
 * only getLayout(). onCreateView keeps the inflated view in root and holds the Unbinder, and
 * onDestroyView releases the bindings. Inbound events are sent after super and outbound ones
 * before it, so bound requests stop while views and state still exist. It also offers an intent
 * builder and a toast shortcut.
 */
package com.alvinex.core.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvinex.core.ui.intent.IntentBuilder;
import com.alvinex.core.utils.TipUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base for all fragments: inflates getLayout() into root, binds the views to it, and reports the
 * lifecycle to RxLifecycle for .compose(bindToLifecycle()).
 */
public abstract class BaseFragment extends SupportFragment implements LifecycleProvider<FragmentEvent> {
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    protected View root;
    Unbinder unbinder;

    protected abstract int getLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        // Here container only supplies the layout params.
        root = inflater.inflate(getLayout(), container, false);
        // Binding to root lets the view fields resolve from the inflated layout. The Unbinder is
        // kept so onDestroyView can clear them.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * 简化Intent的创建
     *
     * @param cls 目标Activity
     * @return
     */
    protected IntentBuilder intent(Class cls) {
        // Needs the fragment to be attached, because getActivity() supplies both the component's
        // package and the context given to IntentBuilder.
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        return new IntentBuilder(getActivity(), intent);
    }

    protected void showShortToast(String message) {
        TipUtils.showShortToast(message);
    }

    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends a stream at the event paired with the latest one. For example, a stream started
        // after CREATE_VIEW ends at DESTROY_VIEW, before the view fields are cleared below.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Sent before unbinding, so view-bound streams stop before their view fields are reset.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a repeated onDestroyView finds nothing to unbind; ButterKnife throws on a
            // second unbind.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
