/*
 * Declares Retrofit POST calls for device log collection and Zendesk support tickets, each
 * wrapping its payload in NetResponse. Only collectDeviceLog carries a Domain-Name header, naming
 * sweeperOriginApi, so the ticket calls go to the Retrofit instance's base URL. The ticket calls
 * check state, list deleted tickets, delete tickets, update attachments, post new tickets and
 * update state.
 */
package com.valvodor.connector.service

import com.valvodor.common.net.dto.NetResponse
import com.valvodor.connector.dto.DeviceLogUrl
import com.valvodor.connector.dto.ZendeskDeleteTicketsRequest
import com.valvodor.connector.dto.ZendeskDeleteTicketsResponse
import com.valvodor.connector.dto.ZendeskGetTicketStatus
import com.valvodor.connector.dto.ZendeskTicketModel
import com.valvodor.connector.dto.ZendeskTicketResponse
import com.valvodor.connector.dto.ZendeskTicketStatusList
import com.valvodor.connector.dto.ZendeskUpdateAttachment
import com.valvodor.connector.dto.ZendeskUpdateTicketStatus
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ZendeskService {
    @Headers("Domain-Name: sweeperOriginApi")
    @POST("/prod/v1/debug/collect")
    suspend fun collectDeviceLog(@Body param: Map<String, String>): NetResponse<DeviceLogUrl>

    /**
     * 判断用户zendesk工单状态
     */
    @POST("/developStage/zendesk/getTicketState")
    suspend fun getTicketStatus(@Body param: ZendeskGetTicketStatus): NetResponse<ZendeskTicketStatusList>

    /**
     * 获取已被删除的工单列表
     */
    @POST("/developStage/zendesk/getDeleteTickets")
    suspend fun getDeleteTickets(@Body param: ZendeskGetTicketStatus): NetResponse<ZendeskDeleteTicketsResponse>

    /**
     * Delete, attachment and state updates return NetResponse<Any>, so their body has no declared
     * shape.
     */
    @POST("/developStage/zendesk/deleteTicket")
    suspend fun deleteTickets(@Body param: ZendeskDeleteTicketsRequest): NetResponse<Any>

    @POST("/developStage/zendesk/updateTicketAttachment")
    suspend fun updateTicketAttachment(@Body param: ZendeskUpdateAttachment): NetResponse<Any>

    @POST("/developStage/zendesk/ticket")
    suspend fun postTicket(@Body param: ZendeskTicketModel): NetResponse<ZendeskTicketResponse>

    /**
     * 更改工单状态
     */
    @POST("/developStage/zendesk/updateTicketState")
    suspend fun updateTicketStatus(@Body param: ZendeskUpdateTicketStatus): NetResponse<Any>
}
