/*
 * Binds the rows of a multi-type list adapter under Robolectric and checks that each row shows its
 * model's text and sends its clicks to the right listener. One RecyclerView with a layout manager
 * is the parent for every view holder. The row helper creates and binds a holder the way the list
 * would, so a test can inspect the item view without laying anything out. The first test drives a
 * tools row, a task row, a plugin-pick row and then the empty view. The second rebinds one holder
 * to several positions to check that state from an earlier item does not carry into the next.
 */
package com.syvazo.plugin.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.customview.rv.BindMultiAdapter;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;
import com.syvazo.plugin.widget.customview.rv.layoutmanager.SmoothScrollLayoutManager;
import com.syvazo.plugin.widget.model.AiFollowPluginEditModel;
import com.syvazo.plugin.widget.model.EmptyViewModel;
import com.syvazo.plugin.widget.model.PluginPickModel;
import com.syvazo.plugin.widget.model.TaskPickModel;
import com.syvazo.plugin.widget.model.ToolsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The widget's list rows bound to their layouts, with their click listeners. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRowsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RecyclerView parent = new RecyclerView(app);

    {
        // An instance initializer runs after the field initializers above, so parent already
        // exists when its layout manager is attached, once per test instance.
        parent.setLayoutManager(new SmoothScrollLayoutManager(app));
    }

    /**
     * Creates a holder of the view type the adapter reports for the position, then binds it at
     * that same position. Each call builds a fresh holder, so two rows never share a view.
     */
    private View row(BindMultiAdapter<RecyclerViewItem> adapter, int position) {
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void rowsShowTheirModelsAndHandTheirClicksOn() {
        List<Object> clicks = new ArrayList<>();
        ToolsModel tools = new ToolsModel();
        tools.iconResId = R.drawable.btn_plugin_follow_arm;
        tools.text = "Smart following";
        // The final assertion expects the tools model itself in the list, so this listener must be
        // handed the clicked model.
        tools.itemClickListener = clicks::add;
        TaskPickModel task = new TaskPickModel().setName("Plug").setResId(R.drawable.btn_plugin_follow_switch_on).setHasPlugin(false);
        // The plugin starts unchosen and not enabled, which decides what the on and off buttons do
        // below.
        PluginPickModel plug = new PluginPickModel("p1", "Lamp", false).setHasChosen(false).setPluginChangeLister(
                new PluginPickModel.PluginChangeLister() {
                    public void onDelete(String id) { clicks.add("delete " + id); }
                    public void onAdd(String id, String name, boolean enable, boolean isOn) { clicks.add("add " + id + " " + enable); }
                    public void onChange(String id, boolean enable) { clicks.add("change " + id + " " + enable); }
                });
        BindMultiAdapter<RecyclerViewItem> adapter = new BindMultiAdapter<>();
        // The expected list holds the tools model and the task model once each, so a click on a
        // row reaches exactly one of the two recorders.
        adapter.setOnItemClickListener(clicks::add);
        adapter.setNewData(Arrays.asList(tools, task, plug));

        View toolsRow = row(adapter, 0);
        assertEquals("Smart following", ((TextView) toolsRow.findViewById(R.id.tv_text)).getText().toString());
        toolsRow.performClick();
        View taskRow = row(adapter, 1);
        assertEquals(View.GONE, taskRow.findViewById(R.id.view_has_plugin).getVisibility());
        taskRow.performClick();
        View plugRow = row(adapter, 2);
        assertEquals("Lamp", ((TextView) plugRow.findViewById(R.id.tv_name)).getText().toString());
        // The row keeps state between clicks: on adds the plugin as enabled, the first off changes
        // it to disabled, and a second off on a disabled plugin deletes it.
        plugRow.findViewById(R.id.layout_on).performClick();
        plugRow.findViewById(R.id.layout_off).performClick();
        plugRow.findViewById(R.id.layout_off).performClick();
        // Order counts here: the row clicks come first, then the three plugin-listener calls in
        // the order the buttons were pressed.
        assertEquals(Arrays.asList(tools, task, "add p1 true", "change p1 false", "delete p1"), clicks);

        EmptyViewModel empty = new EmptyViewModel(app, "No task yet", R.drawable.btn_plugin_follow_add);
        // With no data and an empty view set, the adapter reports one item, and the empty view
        // takes position 0.
        adapter.setNewData(new ArrayList<>());
        adapter.setEmptyView(empty.getEmptyView());
        assertEquals(1, adapter.getItemCount());
        View emptyRow = row(adapter, 0);
        // Checks identity, not equality: the row at position 0 is the very view the model built.
        assertSame(empty.getEmptyView(), emptyRow);
        assertTrue(((TextView) emptyRow.findViewById(R.id.tv_empty_text)).getText().toString().contains("No task yet"));
    }

    @Test
    public void editRowBoundToAnotherItemShowsOnlyThatItem() {
        BindMultiAdapter<RecyclerViewItem> adapter = new BindMultiAdapter<>();
        adapter.setNewData(Arrays.asList(new AiFollowPluginEditModel("Added").setHeader(true),
                new AiFollowPluginEditModel(true, "Lamp", "switch", true, "p1"),
                new AiFollowPluginEditModel(true, "Bulb", "switch_led", true, "p2")));
        // The holder is created for the header's view type at position 0 and then reused for
        // ordinary items, as a scrolling list would reuse it.
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        // After rebinding to a non-header item the header text is empty, so binding must clear
        // what the header left behind.
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_header)).getText().toString());
        holder.itemView.findViewById(R.id.iv_action).performClick();
        // Pressing the action icon reveals the delete button on the current item.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.btn_delete).getVisibility());
        adapter.bindViewHolder(holder, 2);
        // Rebinding to another item hides the button again, so the revealed state follows the
        // item, not the reused view.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.btn_delete).getVisibility());
    }
}
