package com.dl.equipment.webview.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData that does not replay: an observer gets only the values set after it started observing.
 */
public class UnPeekLiveData<T> extends MutableLiveData<T> {

    private int version;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int startVersion = version;
        super.observe(owner, new Observer<T>() {
            private int seenVersion = startVersion;

            @Override
            public void onChanged(T t) {
                // Values set before observe (and re-deliveries on restart) are skipped.
                if (seenVersion < version) {
                    seenVersion = version;
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        // postValue ends here as well, on the main thread.
        version++;
        super.setValue(value);
    }
}
