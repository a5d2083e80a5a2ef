/*
 * Postcard hook that copies the current family ID from FamilyManager into the route extras under
 * the key familyId.
 */
package com.valvodor.milebex.index.ui.fragment.scene

import com.alibaba.android.arouter.facade.Postcard
import com.valvodor.connector.util.FamilyManager

internal val CurrentFamilyIdSetter = { it: Postcard->
    it.extras.putString("familyId",FamilyManager.getCurFamilyId())
}
