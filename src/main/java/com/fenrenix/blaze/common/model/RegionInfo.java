/*
 * Database entity for one region row in region_info. level marks province, city or district, and
 * parent_seqid links a row to the seqid of its parent. DataBaseHelper maps the four fields to
 * columns by reflection.
 */
package com.fenrenix.blaze.common.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 省市区：level 1省 2市 3区，parent_seqid 为上级的seqid（省的上级为1）
 */
@Table("region_info")
public class RegionInfo {
    /**
     * BY_MYSELF means save() writes seqid from the object, so inserting a seqid that already
     * exists makes insert return -1.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int seqid;
    private String name;
    private int level;
    /**
     * The field name must stay parent_seqid, because DataBaseHelper.queryByWhere uses it as the
     * column name.
     */
    private int parent_seqid;

    public int getSeqid() {
        return seqid;
    }

    public void setSeqid(int seqid) {
        this.seqid = seqid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParent_seqid(int parent_seqid) {
        this.parent_seqid = parent_seqid;
    }
}
