/*
 * Drives the RN bottom input picker through its view manager as React would. The manager comes
 * from the application's React host, and its view is created for the RN home activity. setConfig
 * with showPicker opens or closes the dialog, and taps and submits reach JS as events on the React
 * context. Each event carries the view's id as its tag.
 */
package cc.alvavia.wisdomepa.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.rn.BottomInputPicker.ActionSheetBottomInputPicker;
import cc.alvavia.wisdomepa.rn.BottomInputPicker.ActionSheetBottomInputViewManager;
import cc.alvavia.wisdomepa.rn.BottomInputPicker.RNPickerType;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BottomInputPickerTest {
    private ActionSheetBottomInputViewManager manager;
    private RNPickerType picker;

    @Before
    public void createTheView() throws Exception {
        Screens.freshProcess();
        Activity home = Screens.rnHome();
        // The first view manager the host registers is taken as the picker's manager; the cast
        // fails if it is another one.
        manager = (ActionSheetBottomInputViewManager) ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager().getViewManagers().get(0);
        // The view gets a themed context that wraps the React context with the RN home activity.
        picker = manager.createView(new ThemedReactContext(Screens.reactContext(), home));
    }

    private void config(boolean showPicker) {
        WritableMap config = Arguments.createMap();
        config.putBoolean("showPicker", showPicker);
        manager.setConfig(picker, config);
        // Idling the main looper lets any queued main-thread work, such as showing or closing the
        // dialog, finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * back counts from the newest event (1 is the last one, 2 the one before). Dismiss events are
     * named without data; others read as name:data, e.g. a submit of "收到" reads
     * "RNPickerViewSubmit:收到".
     */
    private String lastEvent(int back) {
        List<ReactContext.EmittedEvent> events = Screens.reactContext().getEmittedEvents();
        ReactContext.EmittedEvent event = events.get(events.size() - back);
        assertEquals(picker.getId(), event.viewTag);
        return event.name + (event.name.endsWith("Dismiss") ? "" : ":" + ((Map<?, ?>) event.data).get("data"));
    }

    @Test
    public void configTogglesTheDialogAndTapsReachJs() {
        assertEquals("RNActionSheetBottomInputView", manager.getName());
        // Each native event name maps to the prop name JS registers for it, such as RNPickerViewAt
        // to onPickerAt.
        Map<?, ?> names = manager.getExportedCustomDirectEventTypeConstants();
        assertEquals("onPickerAt", ((Map<?, ?>) names.get("RNPickerViewAt")).get("registrationName"));
        assertEquals("onPickerSubmit", ((Map<?, ?>) names.get("RNPickerViewSubmit")).get("registrationName"));
        assertEquals("onPickerDismiss", ((Map<?, ?>) names.get("RNPickerDismiss")).get("registrationName"));

        // showPicker false leaves no dialog showing.
        config(false);
        assertNull(Screens.openDialog());
        config(true);
        Dialog dialog = Screens.openDialog();
        assertTrue(dialog instanceof ActionSheetBottomInputPicker);
        Screens.click(dialog.findViewById(R.id.atTv));
        // The "at" tap sends empty data, hence nothing after the colon.
        assertEquals("RNPickerViewAt:", lastEvent(1));

        EditText comment = dialog.findViewById(R.id.commentEt);
        comment.setText("收到");
        // The send action submits the text and closes the dialog, so Submit is emitted first and
        // Dismiss last.
        comment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Screens.openDialog());
        assertEquals("RNPickerViewSubmit:收到", lastEvent(2));
        assertEquals("RNPickerDismiss", lastEvent(1));

        config(true);
        // Opening the dialog again clears the previously submitted text.
        assertEquals("", comment.getText().toString());
        // showPicker true while the dialog is already showing closes it and emits a Dismiss.
        config(true);
        assertNull(Screens.openDialog());
        assertEquals("RNPickerDismiss", lastEvent(1));
    }
}
