/*
 * Exposes family and room operations to the UI as LiveData or Flow values, and caches the
 * currently selected family and the full family list for observers. Most action methods create a
 * fresh MutableLiveData, launch a coroutine in viewModelScope that passes it to a helper (some
 * wrapped in a Ref.ObjectRef), and return it at once, so observers get a value only when the
 * helper sets it. The liveData-builder methods run their helper inside the builder block instead,
 * which starts only once the returned LiveData has an active observer. getAllFamilyDevices shows
 * database data first, then loads family data through onFamilyDataInit, and keeps the last
 * requesting user id in mReqDeviceUserId to notice an account change between calls.
 */
package com.valvodor.space.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.valvodor.common.logger.Logger
import com.valvodor.common.net.dto.NetResponse
import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.util.UserUtil
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.util.FamilyManager
import com.valvodor.space.dto.CreateFamilyInfo
import com.valvodor.space.dto.DeleteRoomInfo
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.FamilyGroupNameInfo
import com.valvodor.space.dto.FamilyInvateMemberInfo
import com.valvodor.space.dto.FamilyMemberReMarkInfo
import com.valvodor.space.dto.FamilyOwnerReMarkInfo
import com.valvodor.space.dto.FamilyReMarkInfo
import com.valvodor.space.dto.GroupIdInfo
import com.valvodor.space.dto.GroupRoomListInfo
import com.valvodor.space.dto.JoinFamilyInfo
import com.valvodor.space.dto.MoveDeviceToRoomInfo
import com.valvodor.space.dto.MoveOutMemberInfo
import com.valvodor.space.dto.RevokeShareInfo
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.dto.RoomSortArrayInfo
import com.valvodor.space.dto.response.FamilyInvateResultInfo
import com.valvodor.space.dto.response.FamilyResetFamilyTimeResultInfo
import com.valvodor.space.repo.RoomRepo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

class RoomViewModel : BaseViewModel() {
    /**
     * Set by getAllFamilyDevices when a database family's groupID matches FamilyManager's current
     * family id; selectFamilyData only reads it.
     */
    var mCurSelFamily: Family? = null
    val selectFamilyData: Family?
        get() = mCurSelFamily

    /**
     * User id from the previous getAllFamilyDevices call; null until the first call, which seeds
     * it with the current user so that call counts as the same user.
     */
    private var mReqDeviceUserId: String? = null

    var _selectedFamilyLocal = MutableLiveData<Family>()
    /**
     * The same MutableLiveData instance as _selectedFamilyLocal, exposed with its mutable type, so
     * holders of this property can also write to it.
     */
    val selectedFamilyLocal: MutableLiveData<Family> = _selectedFamilyLocal

    /**
     * Filled from the database by getAllFamilyDevices and read by observers through
     * allFamilyLocal.
     */
    internal val _allFamilyLocal = MutableLiveData<List<Family>>()
    val allFamilyLocal: LiveData<List<Family>> = _allFamilyLocal

    /**
     * Observer on this result
     */
    fun switchSelectedFamily(
        family: Family,
        needLoading: Boolean = true,
        switchFamily: Boolean = true,
        scope: CoroutineScope = viewModelScope
    ): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // The helper runs on Dispatchers.IO in the caller-supplied scope, so with a custom scope
        // its lifetime, not the ViewModel's, bounds the work.
        scope.launch(Dispatchers.IO) {
            switchSelectedFamily(needLoading, family, switchFamily, result)
        }
        return result
    }

    /**
     * Load local devices first then fetch them from Cloud.
     */
    fun getAllFamilyDevices(
        dataFromDB: Boolean,
        dataFromNet: Boolean,
        fetchDevices: Boolean = false
    ): LiveData<Resource<String>> = liveData {
        try {
            val curFamilyId = FamilyManager.getCurFamilyId()
            var localFamily: Family? = null
            var isSameUser = false
            // Example: first call as user A seeds A, so isSameUser is true; a later call after
            // switching to B compares A with B, so isSameUser is false and the field becomes B.
            if (mReqDeviceUserId == null) {
                mReqDeviceUserId = UserUtil.getUserId()
            }
            if (mReqDeviceUserId == UserUtil.getUserId()) {
                // 同一个账号
                isSameUser = true
            }
            mReqDeviceUserId = UserUtil.getUserId()
            if (dataFromDB) {
                // load local
                val allFamilies = withContext(Dispatchers.IO) { loadDbFamilyBlock() }
                // Assigning with .value works here because the liveData block runs on the main
                // dispatcher by default and only the database read moves to IO.
                _allFamilyLocal.value = allFamilies // emit local data

                // The loop does not break, so if several families share the current groupID, the
                // last one becomes the selection.
                for (family in allFamilies) {
                    if (family.groupID == curFamilyId) {
                        _selectedFamilyLocal.value = family // emit local data
                        localFamily = family
                        mCurSelFamily = family
                    }
                }
            }

            if (dataFromNet) {
                // The loading indicator is emitted only when no cached family matched or the
                // account changed; a same-user call with a cached selection refreshes without it.
                if (localFamily == null || !isSameUser) {
                    Logger.d("isSameUser $localFamily $isSameUser")
                    emit(Resource.showLoading(""))
                }

                // The callback given to onFamilyDataInit calls hideLoadingBlock on this liveData
                // scope, so it can act on the same LiveData that may have emitted showLoading
                // above.
                onFamilyDataInit {
                    this@liveData.hideLoadingBlock()
                }
            }
        } catch (e:Exception) {
            Logger.e(e,e.message)
            // Any Exception in the block, including one thrown while reading the database, ends in
            // hideLoading so a shown indicator is dismissed.
            emit(Resource.hideLoading(""))
            e.printStackTrace()
        }
    }

    fun getAllFamilyList(fromDb: Boolean = true, fromNet: Boolean = true) {
        viewModelScope.launch {
            getAllFamilyListBlock(fromDb,this@RoomViewModel,fromNet)
        }
    }

    /**
     * A cold Flow: the fetch runs again for each collector.
     */
    fun fetchAllFamilyList(): Flow<List<Family>?> = flow {
        showLoadingState()
        // finally hides the loading state even if the fetch throws; the exception then reaches the
        // collector and nothing is emitted.
        val data = try { RoomRepo.fetchAllFamilyV3() } finally { hideLoadingState() }
        emit(data)
    }

    fun sortRoomInfo(roomSortInfo: RoomSortArrayInfo): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch {
            sortRoomInfoTask(data,roomSortInfo)
        }
        return data
    }

    fun moveDevice(roomSortInfo: MoveDeviceToRoomInfo): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch {
            moveDeviceCoroutine(data,roomSortInfo)
        }
        return data
    }

    /**
     * @param roomNameInfo RoomNameInfo
     */
    fun createRoom(roomNameInfo: RoomNameInfo): LiveData<NetResponse<GroupRoomListInfo>?> = liveData {
        // Runs only when the LiveData is observed; what the LiveData receives depends on
        // createRoomLive.
        createRoomLive(roomNameInfo)
    }

    /**
     * @param roomInfo DeleteRoomInfo
     */
    fun deleteRoom(roomInfo: DeleteRoomInfo): LiveData<Boolean> = liveData {
        deleteRoomLive(roomInfo)
    }

    /**
     * @param familyId String
     */
    fun deleteFamily(familyId: String?): LiveData<Resource<Boolean>> = liveData {
        // Passes the ViewModel itself so the helper can reach its state.
        deleteFamilyLive(familyId,this@RoomViewModel)
    }

    /**
     * @param createFamilyInfo CreateFamilyInfo
     */
    fun createFamily(createFamilyInfo: CreateFamilyInfo): LiveData<Int> {
        val data = MutableLiveData<Int>()
        viewModelScope.launch {
            data.createFamilyLive(createFamilyInfo)
        }
        return data
    }

    /**
     * return LiveData of data fetched from net
     * @param familyId String
     */
    fun fetchFamilyDetail(familyId: String?): LiveData<Family?> = liveData {
        fetchFamilyDetailBlock(familyId,this@RoomViewModel)
    }

    /**
     * return LiveData of data fetched from db
     * @param familyId String
     */
    fun loadDBFamily(familyId: String?): LiveData<Family?> = liveData {
        // Passes the liveData scope so the helper can emit into the returned LiveData.
        loadDbFamilyCoroutine(this,familyId,this@RoomViewModel)
    }

    fun familyInvateMemberFormNet(familyInvateInfo: FamilyInvateMemberInfo):LiveData<NetResponse<FamilyInvateResultInfo>> {
        val data = MutableLiveData<NetResponse<FamilyInvateResultInfo>>()
        viewModelScope.launch {
            familyInvateMemberFormNetBlock(data,familyInvateInfo)
        }
        return data
    }

    fun joinFamily(joinFamilyInfo: JoinFamilyInfo): LiveData<Int> {
        val data = MutableLiveData<Int>()
        viewModelScope.launch {
            // The MutableLiveData is handed over inside a Ref.ObjectRef holder rather than
            // directly.
            joinFamilyCoroutine(Ref.ObjectRef<MutableLiveData<Int>>().apply { element = data },joinFamilyInfo)
        }
        return data
    }

    fun revokeFamilyShare(revokeShareInfo: RevokeShareInfo): LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch {
            revokeFamilyShareTask(data,revokeShareInfo)
        }
        return data
    }

    fun resetFamilyShareTime(revokeShareInfo: RevokeShareInfo): LiveData<NetResponse<FamilyResetFamilyTimeResultInfo>> {
        val data = MutableLiveData<NetResponse<FamilyResetFamilyTimeResultInfo>>()
        viewModelScope.launch {
            resetFamilyShareTimeTask(data,revokeShareInfo)
        }
        return data
    }

    fun exitFamily(groupIdInfo: GroupIdInfo): LiveData<Boolean> = liveData {
        exitFamilyBlock(groupIdInfo,this@RoomViewModel)
    }

    fun moveOutFamilyMember(moveOutMemberInfo: MoveOutMemberInfo): LiveData<Int> {
        val data = MutableLiveData<Int>()
        viewModelScope.launch {
            moveOutFamilyMemberCoroutine(Ref.ObjectRef<MutableLiveData<Int>>().apply { element = data },moveOutMemberInfo)
        }
        return data
    }

    /**
     * 修改成员在家庭中的备注
     */
    fun updateMemberAlias(familyMemberReMarkInfo: FamilyMemberReMarkInfo): LiveData<NetResponse<Any>> {
        val data = MutableLiveData<NetResponse<Any>>()
        viewModelScope.launch {
            updateMemberAlias(data,familyMemberReMarkInfo)
        }
        return data
    }

    fun memberUpdateOwnerAlias(familyOwnerReMarkInfo: FamilyOwnerReMarkInfo): LiveData<NetResponse<Any>> {
        val data = MutableLiveData<NetResponse<Any>>()
        viewModelScope.launch {
            // Same Ref.ObjectRef hand-over as in joinFamily.
            memberUpdateOwnerAliasCoroutine(Ref.ObjectRef<MutableLiveData<NetResponse<Any>>>().apply { element = data },familyOwnerReMarkInfo)
        }
        return data
    }

    fun updateFamilyInfoAlias(familyReMarkInfo: FamilyReMarkInfo):LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch {
            updateFamilyInfoAlias(data,familyReMarkInfo)
        }
        return data
    }

    fun updateFamilyName(familyGroupReq: FamilyGroupNameInfo):LiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        viewModelScope.launch {
            updateFamilyName(data,familyGroupReq)
        }
        return data
    }

    suspend fun onFamilyDataInit(onDone: suspend () -> Unit) {
        // Captured before switching to IO and handed to loadFamilyData together with onDone.
        val startTime = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            loadFamilyData(onDone,startTime)
        }
    }

    /**
     * Returns the first non-shared family in list order, or the first family if all are shared.
     * Example: [shared A, own B, own C] gives B; [shared A, shared D] gives A. An empty list
     * throws IndexOutOfBoundsException at sortedFamilies[0].
     */
    fun nextEnableFamily(sortedFamilies: List<Family>): Family {
        //查找到非共享的 家庭
        val firstDefaultFamily = sortedFamilies.filter { family ->
            !family.isShared
        }
        return if (firstDefaultFamily.isNotEmpty()) {
            firstDefaultFamily[0]
        } else {
            sortedFamilies[0]
        }
    }

}
