package androidx.compose.ui.platform;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

import app.consumers.GenresDataConsumer;

/** App helper: a live-data poster. */
public final class m_2 {
    private m_2() {
    }

    public static GenresDataConsumer b(MutableLiveData checked, MutableLiveData target, int kind) {
        return com.adcolony.sdk.i1_2.b(checked, target, kind);
    }
}
