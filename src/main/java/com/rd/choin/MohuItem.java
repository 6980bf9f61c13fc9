/*
 * Package-private holder grouping an id, two flags and a label bean.
 */
package com.rd.choin;

import com.rd.choin.beans.LabelItemBean;

class MohuItem {
        long id;
        boolean novale;
        boolean fromLocal;
        LabelItemBean labelItemBean;
    }
