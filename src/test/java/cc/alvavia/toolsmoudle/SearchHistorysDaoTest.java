/*
 * Checks SearchHistorysDao against a Robolectric database. A repeated word is updated in place
 * rather than duplicated, results come newest first by update time, single and full deletes work,
 * and only the 30 newest words are kept.
 */
package cc.alvavia.toolsmoudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import cc.alvavia.toolsmoudle.db.SearchHistorysDao;
import cc.alvavia.toolsmoudle.db.bean.SearchHistorysBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SearchHistorysDaoTest {
    private final SearchHistorysDao dao = new SearchHistorysDao(RuntimeEnvironment.getApplication());

    private void add(String word) throws InterruptedException {
        dao.addOrUpdate(word);
        Thread.sleep(3); // the dao orders and trims by millisecond
    }

    @Test
    public void repeatedWordMovesToTopAndDeletesWork() throws Exception {
        add("water");
        add("air");
        // Adding "water" again refreshes its time, so the count stays 2 and it moves ahead of
        // "air".
        add("water");
        ArrayList<SearchHistorysBean> all = dao.findAll();
        assertEquals(2, all.size());
        assertEquals("water", all.get(0).historyword);
        assertEquals("air", all.get(1).historyword);
        assertTrue(all.get(0).updatetime > all.get(1).updatetime);

        dao.deleteOne("water");
        assertEquals(1, dao.findAll().size());
        dao.deleteAll();
        assertTrue(dao.findAll().isEmpty());
    }

    @Test
    public void keepsTheNewestThirtyWords() throws Exception {
        // 32 words go in. The oldest two, word0 and word1, are trimmed, leaving word31 first and
        // word2 last at index 29.
        for (int i = 0; i < 32; i++) {
            add("word" + i);
        }
        ArrayList<SearchHistorysBean> all = dao.findAll();
        assertEquals(30, all.size());
        assertEquals("word31", all.get(0).historyword);
        assertEquals("word2", all.get(29).historyword);
    }
}
