/*
 * Puts the current family id from FamilyManager into a Postcard's extras under the familyId key.
 */
package com.valvodor.milebex.index.ui.homepro

import com.alibaba.android.arouter.facade.Postcard
import com.valvodor.connector.util.FamilyManager

internal class FamilyIdExtrasAction(): (Postcard) -> Unit {
    override fun invoke(postcard: Postcard) {
        postcard.extras.putString("familyId", FamilyManager.getCurFamilyId())
    }
}
