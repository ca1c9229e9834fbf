package com.velbeno.yangonmap;

import static com.velbeno.yangonmap.AppDriver.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    @Test
    public void placeSearch() throws Exception {
        NavigationActivity activity = AppDriver.start();
        FloatingSearchView search = activity.findViewById(R.id.floating_search_view);
        EditText field = (EditText) ((android.view.ViewGroup) search.getChildAt(0)).getChildAt(1);
        field.requestFocus();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> new java.io.File(android.os.Environment.getExternalStorageDirectory(), "ygnmap/yangon_townships.db").exists());
        field.setText("Sule");
        RecyclerView list = (RecyclerView) search.getChildAt(1);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        System.out.println(AppDriver.screen(search));
    }
}
