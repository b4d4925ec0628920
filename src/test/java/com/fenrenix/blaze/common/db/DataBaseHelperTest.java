/*
 * Tests DataBaseHelper on Robolectric's database. One test takes a BlazeAccount through save,
 * fecth, update and delete, and checks after each step. The other saves three regions and reads
 * them back by level and parent. Both rely on the database starting with no rows of the types they
 * check.
 */
package com.fenrenix.blaze.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrenix.blaze.common.model.RegionInfo;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void accountSaveFecthUpdateDelete() {
        DataBaseHelper db = DataBaseHelper.getInstance();
        assertNull(db.fecth(BlazeAccount.class));

        BlazeAccount account = new BlazeAccount();
        account.setSeqid("7");
        account.setPhone("13800000000");
        assertTrue(db.save(account) >= 0);
        // save fills in the account's id, so a positive id shows the row was written.
        assertTrue(account.getId() > 0);

        BlazeAccount stored = db.fecth(BlazeAccount.class);
        assertEquals("13800000000", stored.getPhone());
        stored.setFee("12.50");
        db.update(stored);
        // Reading again after update shows that the new fee was stored and that untouched fields
        // such as seqid kept their values.
        assertEquals("12.50", db.fecth(BlazeAccount.class).getFee());
        assertEquals("7", db.fecth(BlazeAccount.class).getSeqid());

        db.delete(BlazeAccount.class);
        assertNull(db.fecth(BlazeAccount.class));
    }

    @Test
    public void regionsByLevelAndParent() {
        DataBaseHelper db = DataBaseHelper.getInstance();
        db.save(region(11, "浙江", 1, 1));
        db.save(region(1101, "杭州", 2, 11));
        db.save(region(1201, "南京", 2, 12));

        // Level 2 with parent 11 matches only 杭州: 南京 is also level 2 but has parent 12, and 浙江 is
        // level 1.
        List<RegionInfo> cities = db.queryByWhere(RegionInfo.class, 2, 11);
        assertEquals(1, cities.size());
        assertEquals(1101, cities.get(0).getSeqid());
        assertEquals("杭州", cities.get(0).getName());
        // No level-3 region was saved, so the query under 1101 returns an empty list rather than
        // null.
        assertTrue(db.queryByWhere(RegionInfo.class, 3, 1101).isEmpty());
    }

    /**
     * Builds a RegionInfo whose parent_seqid links it to the region one level up.
     */
    private static RegionInfo region(int seqid, String name, int level, int parent) {
        RegionInfo info = new RegionInfo();
        info.setSeqid(seqid);
        info.setName(name);
        info.setLevel(level);
        info.setParent_seqid(parent);
        return info;
    }
}
