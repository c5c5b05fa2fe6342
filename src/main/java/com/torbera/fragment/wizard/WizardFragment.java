package com.torbera.fragment.wizard;

import android.os.Environment;

import com.torbera.fragment.WannaFragment;

import java.io.File;

import timber.log.Timber;

public class WizardFragment extends WannaFragment {


    /**
     * Finds a writable directory to store temporary files: the external cache directory, or else the
     * application's external downloads directory.
     *
     * @return the writable directory, or {@code null} if none could be found
     */
    public final File findWritableCacheDir() {

        // getActivity() returns null when the fragment is detached, so this must only run while
        // attached or it throws.
        File directory = getActivity().getExternalCacheDir();

        // A null external cache directory skips creation and both write checks, so null is
        // returned without trying the downloads directory.
        if (directory != null && !directory.exists())
            if (!directory.mkdirs()) {
                Timber.e("Failed to create the temporary cache directory: " + directory.getPath());
                // The downloads fallback is not created here; it still has to pass the write check
                // below.
                directory = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            }

        if (directory != null && !directory.canWrite()) {
            Timber.e("Cannot write to that directory: " + directory.getPath());

            // This can reassign the downloads directory when it was already chosen at line 28 and
            // is not writable; the final check then rejects it.
            directory = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }


        if (directory != null && !directory.canWrite()) {
            Timber.e("Cannot write to that directory: " + directory.getPath());

            // Callers must handle null, meaning no writable directory was found.
            directory = null;
        }

        return directory;
    }
}
