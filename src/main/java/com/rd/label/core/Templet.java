/*
 * Describes a saved label template: device and label names, label size, paper and direction
 * settings, a background color or image, print and share state, frame and pixel sizes, a total and
 * an index, a folder, and the list of ItemDB elements it owns. As a greenDAO entity it needs the
 * session injected through __setDaoSession: getItemList uses it to load items on first access, and
 * delete, refresh and update use it to act on the stored row. Its DAO references are transient, so
 * a deserialized copy is detached until a session is set again.
 */
package com.rd.label.core;

import com.rd.label.db.DaoSession;
import com.rd.label.db.TempletDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Templet implements Serializable {
    /**
     * Fixed stream identifier; changing it makes previously serialized Templet objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = 8594888632634848873L;
    /**
     * Transient, so Java serialization drops both DAO references; after deserialization they are
     * null and the DAO-backed methods throw, getItemList only when its list is not yet loaded.
     */
    private transient DaoSession daoSession;
    private transient TempletDao myDao;
    /**
     * Private with accessors; it is the key passed to the item query in getItemList.
     */
    private Long id;
    public String deviceName;
    public String labelName;
    /**
     * Label sizes, frame sizes and pixel sizes are separate float fields; nothing in this class
     * derives one from another.
     */
    public float labelWidth;
    public float labelHeight;
    public int paperType;
    public int direction;
    public boolean lineLabel;
    public int tailDiretion;
    public float tailLength;
    public boolean onBackgroud;
    /**
     * The default color has all 32 bits set, which is -1 as an int.
     */
    public int colorValue = 0xffffffff;
    /**
     * Starts at 1.0 rather than the 0 a float field would otherwise get.
     */
    public float scale = 1.0f;
    public String backgroundPath;
    public String backgroundUrl;
    public String templetTime;
    public boolean fromNet;
    public String picPath;//生成的模板图片路径
    public String networkPicPath;
    public int saveType;//保存类型
    /**
     * isPrinted, printNum and isSharePic each have accessors that keep the is prefix inside the
     * getter name, such as getIsPrinted.
     */
    public boolean isPrinted;
    public int printNum;//打印份数
    public boolean isSharePic;//分享图片
    public boolean isSerial;
    public float frameWidth;
    public float frameHeight;
    public float widthPixels;
    public float heightPixels;
    /**
     * total and index are plain ints with accessors; no check here keeps index within total.
     */
    public int total;
    public int index;
    public String folder;
    public boolean noValue;

    /**
     * Public and not transient, so it is serialized with the template and can be set directly;
     * once it is non-null, getItemList returns it without touching the database.
     */
    public List<ItemDB> itemList;

    public Templet() {
    }

    /**
     * Parameter order does not match field order: scale comes near the end after index, so
     * positional calls must follow this list rather than the field declarations.
     */
    public Templet(Long id, String deviceName, String labelName, float labelWidth, float labelHeight, int paperType, int direction, boolean lineLabel,
                   int tailDiretion, float tailLength, boolean onBackgroud, int colorValue, String backgroundPath,
                   String backgroundUrl, String templetTime, boolean fromNet, String picPath, String networkPicPath, int saveType, boolean isPrinted, int printNum, boolean isSharePic, boolean isSerial, float frameWidth, float frameHeight, float widthPixels, float heightPixels, int total, int index, float scale, String folder, boolean noValue) {
        this.id = id;
        this.deviceName = deviceName;
        this.labelName = labelName;
        this.labelWidth = labelWidth;
        this.labelHeight = labelHeight;
        this.paperType = paperType;
        this.direction = direction;
        this.lineLabel = lineLabel;
        this.tailDiretion = tailDiretion;
        this.tailLength = tailLength;
        this.onBackgroud = onBackgroud;
        this.colorValue = colorValue;
        this.backgroundPath = backgroundPath;
        this.backgroundUrl = backgroundUrl;
        this.templetTime = templetTime;
        this.fromNet = fromNet;
        this.picPath = picPath;
        this.networkPicPath = networkPicPath;
        this.saveType = saveType;
        this.isPrinted = isPrinted;
        this.printNum = printNum;
        this.isSharePic = isSharePic;
        this.isSerial = isSerial;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.total = total;
        this.index = index;
        this.scale = scale;
        this.folder = folder;
        this.noValue = noValue;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLabelName() {
        return this.labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public float getLabelWidth() {
        return this.labelWidth;
    }

    public void setLabelWidth(float labelWidth) {
        this.labelWidth = labelWidth;
    }

    public float getLabelHeight() {
        return this.labelHeight;
    }

    public void setLabelHeight(float labelHeight) {
        this.labelHeight = labelHeight;
    }

    public int getPaperType() {
        return this.paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean getLineLabel() {
        return this.lineLabel;
    }

    public void setLineLabel(boolean lineLabel) {
        this.lineLabel = lineLabel;
    }

    public int getTailDiretion() {
        return this.tailDiretion;
    }

    public void setTailDiretion(int tailDiretion) {
        this.tailDiretion = tailDiretion;
    }

    public float getTailLength() {
        return this.tailLength;
    }

    public void setTailLength(float tailLength) {
        this.tailLength = tailLength;
    }

    public boolean getOnBackgroud() {
        return this.onBackgroud;
    }

    public void setOnBackgroud(boolean onBackgroud) {
        this.onBackgroud = onBackgroud;
    }

    public int getColorValue() {
        return colorValue;
    }

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public String getBackgroundPath() {
        return this.backgroundPath;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getTempletTime() {
        return this.templetTime;
    }

    public void setTempletTime(String templetTime) {
        this.templetTime = templetTime;
    }

    public boolean getFromNet() {
        return this.fromNet;
    }

    public void setFromNet(boolean fromNet) {
        this.fromNet = fromNet;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getNetworkPicPath() {
        return this.networkPicPath;
    }

    public void setNetworkPicPath(String networkPicPath) {
        this.networkPicPath = networkPicPath;
    }

    public int getSaveType() {
        return this.saveType;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public boolean getIsPrinted() {
        return this.isPrinted;
    }

    public void setIsPrinted(boolean isPrinted) {
        this.isPrinted = isPrinted;
    }

    public int getPrintNum() {
        return this.printNum;
    }

    public void setPrintNum(int printNum) {
        this.printNum = printNum;
    }

    public boolean getIsSharePic() {
        return this.isSharePic;
    }

    public void setIsSharePic(boolean isSharePic) {
        this.isSharePic = isSharePic;
    }

    public boolean getIsSerial() {
        return this.isSerial;
    }

    public void setIsSerial(boolean isSerial) {
        this.isSerial = isSerial;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */

    public List<ItemDB> getItemList() {
        // Loads lazily: the query runs only while the list is null, so later calls reuse the first
        // result until resetItemList clears it.
        if (itemList == null) {
            // Reads the session into a local once so the null check and the query use the same
            // reference.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both run it; only the first
            // result to reach the block below is kept.
            List<ItemDB> itemListNew = daoSession.getItemDBDao()._queryTemplet_ItemList(id);
            synchronized (this) {
                // Re-checks under the lock so a list stored by another thread in the meantime is
                // not replaced, and all callers see the same list.
                if (itemList == null) {
                    itemList = itemListNew;
                }
            }
        }
        return itemList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetItemList() {
        // Synchronized on the same monitor as the store in getItemList, so a reset cannot
        // interleave with a list being stored.
        itemList = null;
    }

    /**
     * Convenient call for {@link TempletDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Fails fast with a DaoException when no session has been attached, instead of a
        // NullPointerException from the DAO call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes the stored row for this template through the attached DAO.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link TempletDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from the stored row through the attached DAO.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link TempletDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes this object's current field values back to its stored row through the attached
        // DAO.
        myDao.update(this);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(float frameWidth) {
        this.frameWidth = frameWidth;
    }

    public float getFrameHeight() {
        return frameHeight;
    }

    public void setFrameHeight(float frameHeight) {
        this.frameHeight = frameHeight;
    }

    public float getWidthPixels() {
        return widthPixels;
    }

    public void setWidthPixels(float widthPixels) {
        this.widthPixels = widthPixels;
    }

    public float getHeightPixels() {
        return heightPixels;
    }

    public void setHeightPixels(float heightPixels) {
        this.heightPixels = heightPixels;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Keeps the session for item loading and derives myDao from it; passing null detaches
        // both, after which the DAO methods throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTempletDao() : null;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    @Override
    public String toString() {
        // Reads itemList as a field, not through getItemList, so printing never triggers a query
        // and shows null when the items were not loaded; the DAO references are printed too.
        return "Templet{" +
                "id=" + id +
                ", deviceName='" + deviceName + '\'' +
                ", labelName='" + labelName + '\'' +
                ", labelWidth=" + labelWidth +
                ", labelHeight=" + labelHeight +
                ", paperType=" + paperType +
                ", direction=" + direction +
                ", lineLabel=" + lineLabel +
                ", tailDiretion=" + tailDiretion +
                ", tailLength=" + tailLength +
                ", onBackgroud=" + onBackgroud +
                ", colorValue=" + colorValue +
                ", backgroundPath='" + backgroundPath + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", templetTime='" + templetTime + '\'' +
                ", fromNet=" + fromNet +
                ", picPath='" + picPath + '\'' +
                ", networkPicPath='" + networkPicPath + '\'' +
                ", saveType=" + saveType +
                ", isPrinted=" + isPrinted +
                ", printNum=" + printNum +
                ", isSharePic=" + isSharePic +
                ", isSerial=" + isSerial +
                ", frameWidth=" + frameWidth +
                ", frameHeight=" + frameHeight +
                ", widthPixels=" + widthPixels +
                ", heightPixels=" + heightPixels +
                ", total=" + total +
                ", index=" + index +
                ", scale=" + scale +
                ", folder=" + folder +
                ", itemList=" + itemList +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }

    public boolean getNoValue() {
        return this.noValue;
    }

    public void setNoValue(boolean noValue) {
        this.noValue = noValue;
    }
}
