/*
 * Runs two Room queries against a fresh in-memory EasyPlexDatabase for each test. setUp swaps
 * ArchTaskExecutor's delegate for one that runs all work inline and reports every thread as main,
 * then builds the database. tearDown closes the database and drops the delegate. With that
 * delegate in place, observe can read a LiveData result straight after subscribing.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.dordalia.data.local.EasyPlexDatabase;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.model.media.Resume;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The local queries two jobs rest on: the "is this serie in My List" check of the series details
 * screen, and the offline resume lookup the player makes with the numeric id of what it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreQueryTest {

    private EasyPlexDatabase database;

    @Before
    public void setUp() {
        // Run Room's background work and LiveData hand-offs inline, so a query's result is there
        // when observe returns.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Reporting main lets observeForever, which insists on the main thread, run on the
                // test thread.
                return true;
            }
        });
        // allowMainThreadQueries is needed because the DAO calls below run on the test thread,
        // which the delegate reports as main.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EasyPlexDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void tearDown() {
        database.close();
        // A null delegate puts back the default executor, so the inline one does not carry into
        // later tests.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void savedSerieIsFoundByItsNumericIdUntilRemoved() {
        // The serie's ids are stored as the string "1399", while hasItem takes a number; the
        // asserts show that 1399 matches and 1400 does not.
        database.mediaDao().insertSeries(new Series("1399", "1399", "/poster.jpg", "A serie"));

        assertTrue(database.seriesLocalDao().hasItem(1399));
        assertFalse(database.seriesLocalDao().hasItem(1400));

        // The object passed to delete shares only its ids with the saved one; the assert after it
        // shows that is enough to remove the row.
        database.seriesLocalDao().delete(new Series("1399", "1399", null, null));
        assertFalse(database.seriesLocalDao().hasItem(1399));
    }

    @Test
    public void resumeIsReadBackForTheIdThePlayerAsksFor() {
        Resume resume = new Resume("550");
        resume.setResumePosition(120000);
        resume.setMovieDuration(5400000);
        database.resumeDao().insert(resume);
        Resume other = new Resume("551");
        other.setResumePosition(5);
        database.resumeDao().insert(other);

        Resume found = observe(database.resumeDao().getResume(550));
        assertEquals("550", found.getTmdb());
        assertEquals(Integer.valueOf(120000), found.getPosition());
        assertEquals(Integer.valueOf(5400000), found.getDuration());

        assertNull(observe(database.resumeDao().getResume(552)));
    }

    /**
     * Returns the value the LiveData handed over during observeForever, or null if none came; it
     * relies on the inline delegate finishing Room's query before observeForever returns.
     */
    private static <T> T observe(LiveData<T> liveData) {
        AtomicReference<T> value = new AtomicReference<>();
        liveData.observeForever(value::set);
        return value.get();
    }
}
