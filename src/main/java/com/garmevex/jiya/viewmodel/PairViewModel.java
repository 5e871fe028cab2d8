/*
 * Holds a pair of strings in LiveData and only publishes a new pair when it differs from the
 * current one, so observers aren't woken for repeated values.
 */
package com.garmevex.jiya.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

public class PairViewModel extends androidx.lifecycle.AndroidViewModel {

    private MutableLiveData<Pair> pairData = new MutableLiveData<>();

    public PairViewModel() {
        super(null);
    }

    public void setPair(String first, String second) {
        Pair pair = new Pair(first, second);
        // Pair compares both fields with null-safe equality, so calling setPair("a", null) twice
        // fires observers only once. The first call always fires because the initial value is
        // null.
        if (Objects.equals(pairData.getValue(), pair)) { // Values haven't changed
            return; // Don't fire observer
        }
        // setValue must be called from the main thread.
        pairData.setValue(pair); // Fire observer
    }

    static class Pair {

        final String first;
        final String second;

        Pair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Pair)) return false;
            Pair other = (Pair) o;
            return Objects.equals(first, other.first) && Objects.equals(second, other.second);
        }

        @Override
        public int hashCode() {
            return Objects.hash(first, second);
        }
    }
}
