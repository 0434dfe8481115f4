/*
 * Uses the application context of a Robolectric run, so the DAO works on a real SQLite database
 * that starts empty in this test. One test covers lookup, insertion order and clearing.
 */
package com.caltevex.ticketapp.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search job's history store, on a real SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class SearchKeyDaoTest {

    /**
     * Builds a key holding only its text; other fields keep their defaults.
     */
    private static SearchKey key(String text) {
        SearchKey k = new SearchKey();
        k.setKeyContent(text);
        return k;
    }

    @Test
    public void keepsKeysInInsertOrderUntilCleared() {
        SearchKeyDao dao = new SearchKeyDao(RuntimeEnvironment.getApplication());
        assertFalse(dao.containsKey("opera"));
        dao.insertKey(key("opera"));
        dao.insertKey(key("jazz"));
        assertTrue(dao.containsKey("opera"));
        assertFalse(dao.containsKey("rock"));

        // getAllKeys returns the keys oldest first, in the order they were inserted.
        List<SearchKey> keys = dao.getAllKeys();
        assertEquals(2, keys.size());
        assertEquals("opera", keys.get(0).getKeyContent());
        assertEquals("jazz", keys.get(1).getKeyContent());

        dao.clearKeys();
        assertTrue(dao.getAllKeys().isEmpty());
        assertFalse(dao.containsKey("opera"));
    }
}
