/*
 * Click handler for a search tag that forwards the click as an event. From its params Bundle it
 * reads a receiver id and an integer word type, maps the type to a hot-word or history click, and
 * posts a new Bundle holding that tag type plus every original param to the receiver looked up on
 * the event bus. Without a receiver id, the click is ignored.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import app.event.EventReceiver;
import common.bus.EventBus;
import app.logging.EventLogger;
import app.log2.AppUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TagClickListener implements View.OnClickListener {
    public final Bundle params;

    public TagClickListener(Bundle bundle) {
        this.params = bundle;
    }

    @Override
    public final void onClick(final View view) {
        final Bundle bundle = this.params;
        Intrinsics.checkNotNullParameter(bundle, "$params");
        String string = bundle.getString("s_item_event_receiver_id_key");
        if (string != null) {
            // getInt returns 0 when the key is absent.
            int i3 = bundle.getInt("i_search_word_type_key");
            // A linear scan finds the first constant whose value equals the stored int.
            SearchItemType[] values = SearchItemType.values();
            int length = values.length;
            int i4 = 0;
            SearchItemType searchItemType;
            while (true) {
                if (i4 >= length) {
                    searchItemType = null;
                    break;
                }
                searchItemType = values[i4];
                if (searchItemType.value == i3) {
                    break;
                }
                i4++;
            }
            // Unknown word types fall back to history
            if (searchItemType == null) {
                searchItemType = SearchItemType.HISTORY;
            }
            int ordinal = searchItemType.ordinal();
            SearchTagType searchTagType;
            // Ordinal 0 maps to the hot-word click and ordinal 1 to the history click; any other
            // ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                searchTagType = SearchTagType.SEARCH_HISTORY_TAG_CLICK;
            } else {
                searchTagType = SearchTagType.SEARCH_HOT_WORD_TAG_CLICK;
            }
            EventReceiver<Object> receiver = EventBus.getReceiver(string);
            Bundle bundle2 = new Bundle();
            // The key is the simple class name of SearchTagType and the value is the constant's
            // name, for example SEARCH_HISTORY_TAG_CLICK for a history tag.
            bundle2.putString(Reflection.getOrCreateKotlinClass(SearchTagType.class).getSimpleName(), searchTagType.name());
            // putAll runs afterwards, so an original param under that same key would overwrite the
            // tag type.
            bundle2.putAll(bundle);
            AppUtils.log(null, "ViewEventExtension -> postEvent key: " + Reflection.getOrCreateKotlinClass(SearchTagType.class).getSimpleName() + " - value: " + searchTagType.name(), 1);
            EventLogger.logAndPost(new StringBuilder().append("ViewEventExtension -> to receiverUi identity ").append(string), ' ', null, 1, receiver, bundle2);
        }
    }
}
