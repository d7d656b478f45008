/*
 * Seeds two projects and one step for the first through the record stores, opens MainActivity on
 * them and checks the project list: card contents, opening a project in the editor, starting a new
 * one and deleting by long press. Providers are installed before any store is used, and the list
 * is built only after loadTimeLines sees the step. The editor controller is kept in a field so the
 * @After method can close it.
 */
package com.a54.perspectives.modules.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a54.perspectives.Fixture;
import com.a54.perspectives.MainBaseActivity;
import com.a54.perspectives.R;
import com.a54.perspectives.Start;
import com.a54.perspectives.db.builders.ProjectStepBuilder;
import com.a54.perspectives.db.record_store.ProjectStepStore;
import com.a54.perspectives.db.record_store.ProjectStore;
import com.a54.perspectives.models.Project;
import com.a54.perspectives.modules.DrawBaseActivity;
import com.a54.perspectives.modules.fragment_activities.LoadImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/** Issue 5: the project list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * One step store serves both setup and the deletion check.
     */
    private final ProjectStepStore steps = new ProjectStepStore();
    private Project first;
    private MainActivity list;
    private ActivityController<MainBaseActivity> editor;

    /** Two saved projects, the first with one step, and the list opened on them. */
    @Before
    public void twoProjects() throws Exception {
        Start.installProviders();
        ProjectStore store = new ProjectStore();
        // The base path comes first and the top path second: a 200-wide base and a 50-wide top,
        // which the open test reads back.
        first = store.createProjectAndLoad(Fixture.png("a.png", 200, 300, Color.RED).getPath(), Fixture.png("b.png", 50, 40, Color.BLUE).getPath()).blockingGet();
        // The second project uses the same c.png for both layers.
        store.createProjectAndLoad(Fixture.png("c.png", 30, 30, Color.GREEN).getPath(), Fixture.png("c.png", 30, 30, Color.GREEN).getPath()).blockingGet();
        // The end corners, 1 to 8, are what the editor should restore as layer1Dest.
        steps.addStep(new ProjectStepBuilder().setProjectId(first.getId())
                .setEventStartLocation("[0,0,0,0,0,0,0,0]").setEventEndLocation("[1,2,3,4,5,6,7,8]").createRecord());
        // Adding a step is asynchronous, so setup waits until it is stored before building the
        // list.
        Fixture.waitFor(() -> steps.loadTimeLines().blockingGet().size() == 1);
        list = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the editor so it stays subscribed on the EventBus for no later test. */
    @After
    public void closeEditor() {
        if (editor != null) {
            editor.close();
        }
    }

    private RecyclerView cards() {
        return list.findViewById(R.id.recyclerView);
    }

    @Test
    public void tappingACardOpensItsProjectAtItsLastStep() throws Exception {
        assertEquals(2, cards().getChildCount());
        View card = cards().getChildAt(0);
        assertTrue(((TextView) card.findViewById(R.id.date)).getText().length() > 0);
        Fixture.waitFor(() -> ((ImageView) card.findViewById(R.id.image_second)).getDrawable() != null);
        card.performClick();
        // The editor is started only after loading, so the wait ends once an intent is queued;
        // peek leaves it for the next line to take.
        Fixture.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent editorIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MainBaseActivity.class.getName(), editorIntent.getComponent().getClassName());
        // Loading fills the static images before the editor exists.
        assertEquals(200, MainBaseActivity.images[0].getWidth());
        assertEquals(50, MainBaseActivity.images[1].getWidth());

        editor = Robolectric.buildActivity(MainBaseActivity.class, editorIntent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first.getId(), MainBaseActivity.project.getId());
        // The last step's end location becomes layer1Dest as parsed floats.
        assertArrayEquals(new float[]{1, 2, 3, 4, 5, 6, 7, 8}, DrawBaseActivity.layer1Dest, 0);
    }

    @Test
    public void buttonStartsANewProject() {
        list.findViewById(R.id.fab).performClick();
        assertEquals(LoadImageActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressRemovesTheProjectAndItsSteps() throws Exception {
        cards().getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cards().getChildCount());
        // The steps are removed asynchronously, so the step list is polled until it is empty.
        Fixture.waitFor(() -> steps.loadTimeLines().blockingGet().isEmpty());
    }
}
