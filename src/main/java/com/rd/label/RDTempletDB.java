/*
 * Stores and loads label templets through a greenDAO session taken from the shared DaoManager. The
 * templet row is inserted first so its generated id can be written into each item row. Each item's
 * child rows (text, logo, barcode, shape, time, serial, and a table with its cells) are chosen by
 * the item's type and inserted before the item row, so their generated ids can be copied into it.
 * Deletion follows the same type rules, removing children before items and items before the
 * templet. Update either updates or inserts each item depending on whether it already has an id.
 * Write methods catch exceptions and report false, and queries return null when there is no
 * session.
 */
package com.rd.label;

import android.content.Context;

import com.rd.label.core.Item;
import com.rd.label.core.ItemDB;
import com.rd.label.core.Table;
import com.rd.label.core.TableDB;
import com.rd.label.core.TableItem;
import com.rd.label.core.Templet;
import com.rd.label.db.DaoManager;
import com.rd.label.db.DaoSession;
import com.rd.label.db.TempletDao;
import com.rd.label.util.TLog;
import com.rd.label.util.TableUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * External interface template database
 *
 */
public class RDTempletDB {
	private static final String TAG = "TempletDB";
	/**
	 * Null only when DaoManager supplies no session; each method checks it and then returns false
	 * or null.
	 */
	private DaoSession mSession;
	private DaoManager mDaoM = DaoManager.getInstance();

	public RDTempletDB(Context context) {
		// DaoManager is initialised with the context before its session is requested.
		mDaoM.init(context);
		mSession = mDaoM.getDaoSession();
	}

	/**
	 * Converts each in-memory Item into an ItemDB row with copyParam and saves it, with its child
	 * rows, under the new templet. Returns false when there is no session or when any insert
	 * throws, in which case the loop stops at that item.
	 */
	public boolean insertTemplet(Templet itmTemplet, List<Item> itemList) {
		try {
			if (mSession != null) {

				// greenDAO sets the generated id on the entity during insert, so getId is read
				// only after this call.
				mSession.insert(itmTemplet);
				Long templetId = itmTemplet.getId();
				for (Item item : itemList) {
					ItemDB itemDB = item.copyParam();
					TLog.e(TAG, "itemDB = " + itemDB);
					// Types 0, 1, 2, 8, 9 and 4 each get a text row. Of these, 1 and 2 also get a
					// barcode row, 8 a time row, 9 a serial row and 4 a table row, so one item can
					// produce two child rows.
					if (item.type == 0//
							|| item.type == 1//
							|| item.type == 2//
							|| item.type == 8//
							|| item.type == 9//
							|| item.type == 4) {
						mSession.insert(item.text);
						TLog.e(TAG, "insertTemplet:item.text = " + item.text);
						itemDB.textId = item.text.getId();
					}
					if (item.type == 7//
							|| item.type == 10//
							|| item.type == 11) {
						mSession.insert(item.logo);
						itemDB.logoId = item.logo.getId();
					}
					if (item.type == 1//
							|| item.type == 2) {
						mSession.insert(item.barcode);
						itemDB.barcodeId = item.barcode.getId();
					}
					if (item.type == 5//
							|| item.type == 6) {
						mSession.insert(item.shape);
						itemDB.shapeId = item.shape.getId();
					}
					if (item.type == 8) {
						mSession.insert(item.time);
						itemDB.timeId = item.time.getId();
					}
					if (item.type == 9) {
						mSession.insert(item.serial);
						itemDB.serialId = item.serial.getId();
					}

					if (item.type == 4) {
						// Cells are read from the 2D array over row × cloum entries, one row after
						// another. Each cell is tagged with the new table's id before it is
						// inserted, so the table row must be inserted first.
						TableDB table = TableUtil.covertToTableDB(item.table);
						mSession.insert(table);
						itemDB.tableId = table.getId();
						TableItem[][] tableItems = item.table.tableItems;
						for (int i = 0; i < item.table.row; i++) {
							for (int j = 0; j < item.table.cloum; j++) {
								TableItem tableItemCell = tableItems[i][j];
								tableItemCell.setTableItemId(table.getId());
								mSession.insert(tableItemCell);
							}
						}
					}

					itemDB.templetId = templetId;
					mSession.insert(itemDB);
				}

				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same row layout as the Item version, but the input is ItemDB rows already attached to the
	 * templet. Their child objects are inserted as they are, and the table cells come from the
	 * TableDB's own list.
	 */
	public boolean insertTemplet(Templet itmTemplet) {
		try {
			if (mSession != null) {
				mSession.insert(itmTemplet);
				Long templetId = itmTemplet.getId();
				for (ItemDB itemDB : itmTemplet.getItemList()) {
					if (itemDB.type == 0//
							|| itemDB.type == 1//
							|| itemDB.type == 2//
							|| itemDB.type == 8//
							|| itemDB.type == 9//
							|| itemDB.type == 4) {
						mSession.insert(itemDB.text);
						itemDB.textId = itemDB.text.getId();
					}
					if (itemDB.type == 7//
							|| itemDB.type == 10//
							|| itemDB.type == 11) {
						mSession.insert(itemDB.logo);
						itemDB.logoId = itemDB.logo.getId();
					}
					if (itemDB.type == 1//
							|| itemDB.type == 2) {
						mSession.insert(itemDB.barcode);
						itemDB.barcodeId = itemDB.barcode.getId();
					}
					if (itemDB.type == 5//
							|| itemDB.type == 6) {
						mSession.insert(itemDB.shape);
						itemDB.shapeId = itemDB.shape.getId();
					}
					if (itemDB.type == 8) {
						mSession.insert(itemDB.time);
						itemDB.timeId = itemDB.time.getId();
					}
					if (itemDB.type == 9) {
						mSession.insert(itemDB.serial);
						itemDB.serialId = itemDB.serial.getId();
					}

					if (itemDB.type == 4) {
						TableDB table = itemDB.table;
						mSession.insert(table);
						itemDB.tableId = table.getId();
						List<TableItem> tableItems = itemDB.table.getTableItems();
						for (TableItem tableItem : tableItems) {
							tableItem.setTableItemId(table.getId());
							mSession.insert(tableItem);
						}
					}

					itemDB.templetId = templetId;
					mSession.insert(itemDB);
				}

				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true only when every insert succeeded; a failure does not stop the remaining inserts.
	 */
	public boolean insertTemplet(List<Templet> listTemplet) {
		try {
			if (mSession != null) {
				boolean insert = true;
				for (Templet templet : listTemplet) {
					// The call sits on the left so it still runs after an earlier failure; with
					// insert first, && would skip it once insert is false.
					insert = insertTemplet(templet) && insert;
				}
				return insert;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public List<Templet> queryAllTemplemt() {
		if (mSession != null) {
			return mSession.loadAll(Templet.class);
		}
		return null;
	}

	/**
	 * Returns every templet, newest TempletTime first.
	 */
	public List<Templet> queryAllTemplemtNew() {
		if (mSession != null) {
			return mSession.queryBuilder(Templet.class)//
					.orderDesc(TempletDao.Properties.TempletTime).list();
		}
		return null;
	}

	public List<Templet> queryAllTemplemtByLike(String likeStr) {
		if (mSession != null) {
			// likeStr is wrapped in % on both sides, so it matches anywhere in LabelName; any % or
			// _ inside likeStr also act as SQL LIKE wildcards.
			return mSession.queryBuilder(Templet.class)//
					.where(TempletDao.Properties.LabelName.like("%" + likeStr + "%"))//
					.orderDesc(TempletDao.Properties.TempletTime).list();
		}
		return null;
	}

	/**
	 * Filters on the IsPrinted flag, newest first.
	 */
	public List<Templet> queryAllTemplemt(boolean isPrint) {
		if (mSession != null) {
			return mSession.queryBuilder(Templet.class)//
					.where(TempletDao.Properties.IsPrinted.eq(isPrint))//
					.orderDesc(TempletDao.Properties.TempletTime).list();
		}
		return null;
	}

	/**
	 * Returns the first row whose Id equals id, or null when none matches or there is no session.
	 */
	public Templet queryTempletById(long id) {
		if (mSession != null) {
			List<Templet> list = mSession.queryBuilder(Templet.class)//
					.where(TempletDao.Properties.Id.eq(id))//
					.orderDesc(TempletDao.Properties.TempletTime).list();
			if (list != null && list.size() > 0) {
				TLog.e(TAG, "queryTempletById:" + list.get(0).getItemList());
				Templet mTemplet = list.get(0);
				return mTemplet;
			}
		}
		return null;
	}

	/**
	 * Of all templets whose id is in ids, returns only the one with the latest TempletTime, or
	 * null when none match.
	 */
	public Templet queryTempletByIds(long[] ids) {
		if (mSession != null) {
			List<Templet> list = mSession.queryBuilder(Templet.class)//
					.where(TempletDao.Properties.Id.in(ids))//
					.orderDesc(TempletDao.Properties.TempletTime).list();
			if (list != null && list.size() > 0) {
				Templet mTemplet = list.get(0);
				return mTemplet;
			}
		}
		return null;
	}

	public List<Templet> queryTempletByType(int saveType) {
		if (mSession != null) {
			QueryBuilder<Templet> qb = mSession.queryBuilder(Templet.class);
			// saveType -1 turns the filter off, so every templet is returned, newest first.
			if (saveType == -1) {
				return qb.orderDesc(TempletDao.Properties.TempletTime).list();
			} else {
				return qb//
						.where(TempletDao.Properties.SaveType.eq(saveType))//
						.orderDesc(TempletDao.Properties.TempletTime).list();
			}
		}
		return null;
	}

	/**
	 * Deletes the preview file first, then each item's child row, then the item, and finally the
	 * templet. Barcode, time, serial and table items also lose their text row, and table items
	 * their cells and table row. The result of deleting the file is ignored.
	 */
	public boolean deleteTemplet(Templet templet) {
		if (mSession != null) {
			try {
				String picPath = templet.picPath;
				if (picPath != null) {
					File file = new File(picPath);
					if (file.exists()) {
						file.delete();
					}
				}

				// Items are fetched from the database by the templet's id, not taken from the
				// templet object's own list.
				List<ItemDB> itemList = mSession.getItemDBDao()._queryTemplet_ItemList(templet.getId());
				if (itemList != null && itemList.size() > 0) {
					for (ItemDB item : itemList) {
						if (item.getType() == 4) {
							List<TableItem> tableItems = item.getTable().getTableItems();

							if (tableItems != null && tableItems.size() > 0) {
								for (TableItem tableItem : tableItems) {
									mSession.delete(tableItem);
								}
							}
							mSession.delete(item.getTable());
						} else if (item.type == 0) {
							mSession.delete(item.getText());
						} else if (item.type == 7//
								|| item.type == 10//
								|| item.type == 11) {
							mSession.delete(item.getLogo());
						} else if (item.type == 1//
								|| item.type == 2) {
							mSession.delete(item.getBarcode());
						} else if (item.type == 5//
								|| item.type == 6) {
							mSession.delete(item.getShape());
						} else if (item.type == 8) {
							mSession.delete(item.getTime());
						} else if (item.type == 9) {
							mSession.delete(item.getSerial());
						}
						if (item.type == 1//
								|| item.type == 2//
								|| item.type == 8//
								|| item.type == 9//
								|| item.type == 4) {
							mSession.delete(item.getText());
						}
						mSession.delete(item);
					}
				}
				// The templet row goes last, after all item rows that point to it. An exception
				// part way through returns false with the earlier deletes already done.
				mSession.delete(templet);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * A null or empty list returns false without touching the database.
	 */
	public boolean deleteTemplet(List<Templet> listTemplet) {
		if (mSession != null && listTemplet != null && listTemplet.size() > 0) {
			boolean delete = true;
			for (Templet templet : listTemplet) {
				// Every templet is attempted; any single failure makes the result false.
				delete = deleteTemplet(templet) && delete;
			}
			return delete;
		}
		return false;
	}

	/**
	 * Items with an id have their child rows and item row updated in place. Items without one get
	 * child rows inserted and are linked to this templet's id, following the same type rules as
	 * insertTemplet. Returns false when the templet or session is null or any step throws.
	 */
	public boolean updateTemplet(Templet itmTemplet) {
		if (mSession != null && itmTemplet != null) {
			try {
				List<ItemDB> itemList = itmTemplet.itemList;
				TLog.e(TAG, "updateTemplet id = " + itemList.size());
				if (itemList != null && itemList.size() > 0) {
					for (ItemDB itemDB : itemList) {
						TLog.e(TAG, "updateTemplet id = " + itemDB.getId());
						// Items that already have an id are updated, new ones are inserted
						if (itemDB.getId() != null) {
							if (itemDB.getType() == 4) {
								List<TableItem> tableItems = itemDB.getTable().getTableItems();
								if (tableItems != null && tableItems.size() > 0) {
									for (TableItem tableItem : tableItems) {
										mSession.update(tableItem);
									}
								}
								mSession.update(itemDB.getTable());
							} else if (itemDB.type == 0) {
								mSession.update(itemDB.text);
							} else if (itemDB.type == 7//
									|| itemDB.type == 10//
									|| itemDB.type == 11) {
								mSession.update(itemDB.logo);
							} else if (itemDB.type == 1//
									|| itemDB.type == 2) {
								mSession.update(itemDB.barcode);
							} else if (itemDB.type == 5//
									|| itemDB.type == 6) {
								mSession.update(itemDB.shape);
							} else if (itemDB.type == 8) {
								mSession.update(itemDB.time);
							} else if (itemDB.type == 9) {
								mSession.update(itemDB.serial);
							}
							// Type 0 updates its text in the chain above; these types update their
							// text here, in addition to their own child row.
							if (itemDB.type == 1//
									|| itemDB.type == 2//
									|| itemDB.type == 8//
									|| itemDB.type == 9//
									|| itemDB.type == 4) {
								mSession.update(itemDB.text);
							}
							TLog.e(TAG, "itemDB = " + itemDB);
							// The item is linked to the templet's id again before its row is
							// written.
							itemDB.setTempletId(itmTemplet.getId());
							mSession.update(itemDB);
						} else {
							if (itemDB.type == 0//
									|| itemDB.type == 1//
									|| itemDB.type == 2//
									|| itemDB.type == 8//
									|| itemDB.type == 9//
									|| itemDB.type == 4) {
								mSession.insert(itemDB.text);
								itemDB.textId = itemDB.text.getId();
							}
							if (itemDB.type == 7//
									|| itemDB.type == 10//
									|| itemDB.type == 11) {
								mSession.insert(itemDB.logo);
								itemDB.logoId = itemDB.logo.getId();
							}
							if (itemDB.type == 1//
									|| itemDB.type == 2) {
								mSession.insert(itemDB.barcode);
								itemDB.barcodeId = itemDB.barcode.getId();
							}
							if (itemDB.type == 5//
									|| itemDB.type == 6) {
								mSession.insert(itemDB.shape);
								itemDB.shapeId = itemDB.shape.getId();
							}
							if (itemDB.type == 8) {
								mSession.insert(itemDB.time);
								itemDB.timeId = itemDB.time.getId();
							}
							if (itemDB.type == 9) {
								mSession.insert(itemDB.serial);
								itemDB.serialId = itemDB.serial.getId();
							}

							if (itemDB.type == 4) {
								TableDB table = itemDB.getTable();
								mSession.insert(table);
								itemDB.tableId = table.getId();
								List<TableItem> tableItems = itemDB.getTable().getTableItems();
								for (TableItem tableItem : tableItems) {
									tableItem.setTableItemId(table.getId());
									mSession.insert(tableItem);
								}
							}

							itemDB.templetId = itmTemplet.getId();
							mSession.insert(itemDB);
						}
					}
				}
				// The templet row itself is updated whether or not it has items.
				mSession.update(itmTemplet);

				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Writes only the templet row; its items and their child rows stay as stored.
	 */
	public boolean updateTempletForPrint(Templet itmTemplet) {
		if (mSession != null && itmTemplet != null) {
			try {
				mSession.update(itmTemplet);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Same single-row update as updateTempletForPrint.
	 */
	public boolean updateTempletForlder(Templet itmTemplet) {
		if (mSession != null && itmTemplet != null) {
			try {
				mSession.update(itmTemplet);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public List<ItemDB> queryAllItem() {
		if (mSession != null) {
			return mSession.loadAll(ItemDB.class);
		}
		return null;
	}

	public List<TableItem> queryAllTableItem() {
		if (mSession != null) {
			return mSession.loadAll(TableItem.class);
		}
		return null;
	}

	private TableDB covertToTableDB(Table table) {
		return new TableDB();
	}

	public void close() {
		if (mDaoM != null) {
			mDaoM.closeConnection();
		}
	}
}
