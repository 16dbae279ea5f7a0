/*
 * Keeps the mine screen's list in step with the item list LiveData and wires up the screen's other
 * observers. Each delivery replaces the adapter's bundles in place. The first delivery for each
 * new view lifecycle owner then attaches four observers to that owner: one for the message count
 * and three for event-bus channels. The message-count observer is attached only after the list has
 * been filled, so when LiveData delivers the current count it can find the message center row in
 * the same list.
 */
package app.mine;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.authorized.AuthEvent;
import app.msg.center.MsgCountKey;
import app.msg.center.UserMsgRepository;
import app.settings.MineInfoUpdater;

import common.bus.EventBus;

import com.sylato.rmt.mine.MineFragment;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the list of items for the "mine" screen. Every delivery refills the adapter and then
 * registers the message-count and event-bus observers once per view lifecycle owner.
 */
public final class MineDataObserver implements Observer {
    public final MineFragment fragment;
    /**
     * The view lifecycle owner the observers were last attached to, compared by reference. It
     * starts as null, so the first delivery always registers.
     */
    private LifecycleOwner registeredOwner;

    public MineDataObserver(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onChanged(Object value) {
        MineFragment mineFragment = this.fragment;
        ArrayList mineItemList = (ArrayList) value;
        Intrinsics.checkNotNullParameter(mineFragment, "this$0");
        MineInfoUpdater mineInfoUpdater = mineFragment.eventHandler;
        Intrinsics.checkNotNullExpressionValue(mineItemList, "it");
        Objects.requireNonNull(mineInfoUpdater);
        Intrinsics.checkNotNullParameter(mineItemList, "data");
        // Clearing and refilling keeps the same list instance that MsgCountObserver searches by
        // item id. notifyDataSetChanged then rebinds every row.
        mineInfoUpdater.adapter.mListData.clear();
        mineInfoUpdater.adapter.mListData.addAll(mineItemList);
        mineInfoUpdater.adapter.notifyDataSetChanged();
        // For the same owner the observers are already in place. Going on would stack duplicates,
        // and each duplicate would handle every later count change and bus event again.
        if (registeredOwner == mineFragment.getViewLifecycleOwner()) {
            return;
        }
        registeredOwner = mineFragment.getViewLifecycleOwner();
        // The view model's value is not used here. The call only fails with a NullPointerException
        // when the fragment has none.
        Objects.requireNonNull(mineFragment.getViewModel());
        UserMsgRepository msgRepository = UserMsgRepository.Companion.getInstance();
        MsgCountKey msgCountKey = MsgCountKey.MSG_CENTER;
        Objects.requireNonNull(msgRepository);
        Intrinsics.checkNotNullParameter(msgCountKey, "msgCountKey");
        // The shared message-count LiveData is mapped down to the MSG_CENTER entry. Each call
        // creates a new mapped LiveData, so it is only observed once per view lifecycle owner.
        LiveData msgCountData = msgRepository.getMsgCount(msgCountKey);
        Intrinsics.checkExpressionValueIsNotNull(msgCountData, "Transformations.map(this) { transform(it) }");
        // Because it is tied to the view lifecycle owner, LiveData drops this observer when that
        // view is destroyed. A recreated view gets a fresh one through the owner check above.
        msgCountData.observe(mineFragment.getViewLifecycleOwner(), new MsgCountObserver(mineFragment));
        LifecycleOwner viewLifecycleOwner = mineFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        AuthEvent.Companion authCompanion = AuthEvent.Companion;
        // Auth events come from the bus channel named by AuthEvent.className.
        EventBus.get(AuthEvent.className).observe(viewLifecycleOwner, new MineFragment.EventObserverAuth<>(false, viewLifecycleOwner, mineFragment));
        LifecycleOwner viewLifecycleOwner2 = mineFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        // Two observers share the fragment's identity channel: one is for view events and one is
        // for click events. Each receives every posting on that channel.
        EventBus.get(mineFragment.getIdentityValue()).observe(viewLifecycleOwner2, new MineFragment.EventObserverView<>(false, viewLifecycleOwner2, mineFragment));
        LifecycleOwner viewLifecycleOwner3 = mineFragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
        EventBus.get(mineFragment.getIdentityValue()).observe(viewLifecycleOwner3, new MineFragment.EventObserverClick<>(false, viewLifecycleOwner3, mineFragment));
    }
}
