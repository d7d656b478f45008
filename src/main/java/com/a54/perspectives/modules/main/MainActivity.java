/*
 * Lists saved projects as cards and opens, removes or starts them. onCreate sets up the list and
 * calls loadProjects, which turns the store's result into a fresh adapter. A removal reloads the
 * whole list the same way. Opening a project shows a loading layer while the photo loader prepares
 * it, then starts the editor with that project. Errors from each store or loader call go to the
 * log.
 */
package com.a54.perspectives.modules.main;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a54.perspectives.MainBaseActivity;
import com.a54.perspectives.databinding.ActivityMainBinding;
import com.a54.perspectives.databinding.CardRowBinding;
import com.a54.perspectives.db.record_store.ProjectStore;
import com.a54.perspectives.models.Project;
import com.a54.perspectives.modules.fragment_activities.LoadImageActivity;
import com.a54.perspectives.utils.PhotoLoader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DateFormat;
import java.util.List;

import timber.log.Timber;

/**
 * The saved projects, one card each. A tap opens the project in the editor, a long press removes
 * it, and the button starts a new one.
 */
public class MainActivity extends AppCompatActivity {

    ActivityMainBinding binding;

    private final ProjectStore projectStore = new ProjectStore();

    private final PhotoLoader photoLoader = new PhotoLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.fab.setOnClickListener(v -> startActivity(LoadImageActivity.start(this)));
        loadProjects();
    }

    /**
     * Each load replaces the adapter rather than updating the old one, so after a removal the list
     * is rebuilt from whatever the store returns.
     */
    private void loadProjects() {
        projectStore.loadProjects().subscribe(projects -> binding.recyclerView.setAdapter(new ProjectAdapter(projects)), Timber::e);
    }

    private void openProject(Project project) {
        binding.loadingLayout.startLoading();
        // The editor starts only once the loader signals completion, and the loading layer is
        // hidden just before that.
        photoLoader.openProject(project).subscribe(() -> {
            binding.loadingLayout.exitLoading();
            startActivity(MainBaseActivity.intent(this, project));
        }, Timber::e);
    }

    private void removeProject(Project project) {
        // The list reloads once the store's result arrives, whatever value it carries.
        projectStore.removeProject(project).subscribe(removed -> loadProjects(), Timber::e);
    }

    class ProjectAdapter extends RecyclerView.Adapter<ProjectHolder> {
        private final List<Project> projects;

        ProjectAdapter(List<Project> projects) {
            this.projects = projects;
        }

        @Override
        public ProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProjectHolder(CardRowBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(ProjectHolder holder, int position) {
            Project project = projects.get(position);
            // Each card shows the creation time in the device's default date-time format, a
            // centre-cropped picture from the base-or-merge file, and one from the top file.
            holder.card.date.setText(DateFormat.getDateTimeInstance().format(project.getCreatedOn()));
            Picasso.get().load(new File(project.getBaseOrMergeFileLocation())).fit().centerCrop().into(holder.card.imageFirst);
            Picasso.get().load(new File(project.getTopFileLocation())).fit().centerCrop().into(holder.card.imageSecond);
            // Listeners are set again on each bind because holders are reused; each bind points
            // them at the project now in that position.
            holder.itemView.setOnClickListener(v -> openProject(project));
            holder.itemView.setOnLongClickListener(v -> {
                removeProject(project);
                // Returning true consumes the long press, so the card's click listener does not
                // also fire.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return projects.size();
        }
    }

    static class ProjectHolder extends RecyclerView.ViewHolder {
        final CardRowBinding card;

        ProjectHolder(CardRowBinding card) {
            super(card.getRoot());
            this.card = card;
        }
    }
}
