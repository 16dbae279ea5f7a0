/*
 * Turns the date chosen in a date picker into a birthday update for the settings screen. It
 * converts the date to seconds since the epoch, builds the display text from a string resource,
 * and calls the activity's uploadAvatar with a DatePickerResultAction, a null second argument, and
 * a SetBirthdayAction carrying the timestamp.
 */
package app.settings;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.szpmc.rmt.R;
import com.sylato.rmt.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SettingsBirthdayListener implements DatePickerDialog.OnDateSetListener {

    public final SettingsActivity activity;

    public SettingsBirthdayListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            SettingsActivity settingsActivity = this.activity;
            Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
            DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.CHINESE);
            // DatePicker months start at 0, so 1 is added: year 1990, month 4, day 15 becomes
            // 15/5/1990, parsed as midnight of that day in the device's default time zone.
            Date date = simpleDateFormat.parse(dayOfMonth + "/" + (month + 1) + "/" + year);
            long time;
            if (date == null) {
                // Falls back to the current time when parsing gives null.
                time = System.currentTimeMillis();
            } else {
                time = date.getTime();
            }
            // Dividing milliseconds by 1000 gives whole seconds, sent as text.
            String timestamp = String.valueOf(time / 1000);
            String string = settingsActivity.getString(R.string.settings_birthday_describe, year, month + 1, dayOfMonth);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.settings_birthday_describe, year, month + 1, dayOfMonth)");
            settingsActivity.uploadAvatar(new DatePickerResultAction(settingsActivity, timestamp, year, month, dayOfMonth, string), null, new SetBirthdayAction(timestamp));
        } catch (Throwable th) {
            // Checked exceptions such as ParseException pass out unwrapped through rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
