package app.api

import account.AccountForm
import account.AccountFormResponse
import account.AccountRequest
import account.UserProfile
import account.balance.BalanceResponse
import bb.b_2
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceDataResponse
import com.torderel.accountManagement.data.network.model.lowbalanceemail.LowBalanceEmailRequest
import com.torderel.accountManagement.data.network.model.rpp.Address
import com.torderel.accountManagement.data.network.model.rpp.Permit
import com.torderel.accountManagement.data.network.model.rpp.PermitCheckSessions
import com.torderel.accountManagement.data.network.model.rpp.PermitType
import com.torderel.accountManagement.data.network.model.rpp.Province
import com.torderel.accountManagement.data.network.model.rpp.UserInfo
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneRequest
import com.torderel.accountManagement.data.network.model.zone.LocationToZoneResponse
import com.torderel.accountManagement.data.network.model.zone.SlimZoneResponse
import com.torderel.accountManagement.data.network.model.zone.ZoneHtmlStringResponse
import com.torderel.accountManagement.data.network.model.zone.ZoneResponse
import common.ApiStatusResponse
import common.CoordinateLocation
import common.DeviceInfo
import common.PermitForm
import common.PermitResponse
import app.datasource.GenericPasswordResponse
import feedback.FeedbackBody
import feedback.FeedbackResponse
import friend.StopFriendSessionResponse
import history.AccountBalance
import history.AccountHistory
import login.LoginRequest
import model.Company
import model.Coupon
import org.json.JSONObject
import app.payment.request.CardListResponse
import app.payment.request.CustomerPhone
import app.payment.request.MobilePaymentRequest
import permit.AccountItem
import permit.ParkingDetail
import permit.PermitInfo
import query.AccountQuery
import records.RecordsQuery
import records.RecordsResponse
import records.ReportItem
import friend.session.FriendSessionResponse
import session.PaymentRequest
import session.PaymentResponse
import summary.AccountSummary
import summary.SettingsDetails
import token.CardTokenResponse
import token.RefundRequest
import token.TokenRequest
import token.VerificationRequest
import vehicle.PermitUpdateResponse
import vehicle.Vehicle
import vehicle.VehicleDetails
import app.model.ZoneInfo

/**
 * Each request returns b_2 typed by its response model; where b_2<*> appears, callers get no fixed
 * body type from this interface.
 */
interface ApiService {
    fun postAccountRequest(payload: AccountRequest): b_2<UserProfile>

    fun postPaymentRequest(stoppedSession: PaymentRequest): b_2<PaymentResponse>

    /**
     * Many calls take rppToken and accountId as consecutive String parameters; swapping them still
     * compiles, so argument order must be checked by hand.
     */
    fun updatePermit(id: Int, rppToken: String, accountId: String, number: Int): b_2<PermitUpdateResponse>

    fun getPermitInfo(auth: Int, permitId: String, accountId: String): b_2<PermitInfo>

    fun getLowBalanceEmailStatus(): b_2<LowBalanceEmailRequest>

    fun getZoneHtmlString(id: String): b_2<ZoneHtmlStringResponse>

    fun getPermitTypeOptions(): b_2<List<AccountItem>>

    fun submitPermitForm(data: PermitForm): b_2<PermitResponse>

    fun getUserSettings(): b_2<UserProfile>

    fun queryRecords(form: RecordsQuery): b_2<RecordsResponse>

    fun queryTransactions(body: FeedbackBody): b_2<FeedbackResponse>

    fun postMobilePayment(stoppedSession: MobilePaymentRequest): b_2<CardListResponse>

    fun getAccountSummary(): b_2<AccountSummary>

    fun fetchAccountBalance(query: AccountQuery): b_2<AccountBalance>

    fun findZonesByLocation(body: LocationToZoneRequest): b_2<List<SlimZoneResponse>>

    fun getPermitTypes(rppToken: String): b_2<List<PermitType>>

    fun getSystemStatus(): b_2<ApiStatusResponse>

    fun getUserInfo(rppToken: String, accountId: String): b_2<UserInfo>

    fun findNearbyLocations(latitude: Double, longitude: Double, search: String): b_2<List<Company>>

    fun searchLocations(search: String, searchFrom: String): b_2<List<Coupon>>

    fun getProvinces(rppToken: String): b_2<List<Province>>

    fun getCoordinateLocation(json: Double, key: String): b_2<CoordinateLocation>

    fun submitFeedback(payload: String, subject: String, enabled: Boolean, email: String): b_2<*>

    fun checkPermitStatus(rppToken: String, accountId: String): b_2<PermitResponse>

    fun getAddresses(query: String): b_2<List<Address>>

    fun getAccountHistory(query: String): b_2<AccountHistory>

    fun checkPermitSessions(rppToken: String, accountId: String): b_2<PermitCheckSessions>

    fun listVehicles(): b_2<List<Vehicle>>

    fun fetchAuthToken(locationId: String, data: TokenRequest): b_2<String>

    fun listReceipts(refreshValue: RecordsQuery): b_2<List<ReportItem>>

    fun getPaymentProfile(): b_2<ApiStatusResponse>

    fun submitAccountForm(payload: AccountForm): b_2<AccountFormResponse>

    fun getAccountBalance(query: AccountQuery): b_2<AccountBalance>

    fun getVehicleDetails(vehicleId: Int): b_2<VehicleDetails>

    fun fetchCardToken(rppToken: String, data: TokenRequest): b_2<CardTokenResponse>

    fun updateSettings(data: CustomerPhone): b_2<CardListResponse>

    /**
     * Order here is rppToken, data, accountId, key, which differs from postJsonForm; the two
     * cannot be called with the same argument list.
     */
    fun submitJsonForm(rppToken: String, data: String, accountId: String, key: String): b_2<JSONObject>

    /**
     * Login yields a raw JSONObject rather than a model, so callers read fields by key.
     */
    fun submitLogin(username: String, password: String, request: LoginRequest): b_2<JSONObject>

    /**
     * Five String parameters in a row; positional mistakes compile silently, and named arguments
     * at call sites keep rppToken, accountId and customerId apart.
     */
    fun postJsonForm(
        rppToken: String,
        accountId: String,
        customerId: String,
        data: String,
        key: String
    ): b_2<JSONObject>

    fun listNotices(): b_2<List<ZoneInfo>>

    fun postVerification(accountId: String, data: VerificationRequest): b_2<*>

    fun getSettingsDetails(): b_2<SettingsDetails>

    fun getDeviceInfo(): b_2<DeviceInfo>

    fun getLowBalanceEmailForAccount(id: String): b_2<LowBalanceEmailRequest>

    fun getConfig(enabled: Boolean): b_2<DeviceInfo>

    fun listNotifications(): b_2<List<ZoneInfo>>

    fun submitPermitApplication(data: PermitForm): b_2<PermitResponse>

    fun stopFriendSession(sessionId: Int): b_2<StopFriendSessionResponse>

    /**
     * The threshold is an Int, so fractional amounts cannot be sent through this call.
     */
    fun registerLowBalanceEmail(
        accountId: String,
        email: String,
        amount: Int,
        token: String
    ): b_2<LowBalanceEmailRequest>

    fun listFriendSessions(): b_2<List<FriendSessionResponse>>

    fun getJsonStatus(rppToken: String, accountId: String): b_2<JSONObject>

    fun getZoneDetails(id: String): b_2<ZoneResponse>

    /**
     * Takes customerId, not accountId, after the token.
     */
    fun getPermits(rppToken: String, customerId: String): b_2<List<Permit>>

    fun fetchZoneImage(id: String): b_2<GenericPasswordResponse>

    fun getLowBalanceEmailData(): b_2<List<LowBalanceDataResponse>>

    fun findZonesByAddress(address: String): b_2<List<LocationToZoneResponse>>

    /**
     * The only member that does not return b_2; it hands back a SessionProvider directly.
     */
    fun getSessionProvider(): SessionProvider

    fun getParkingDetail(id: Int): b_2<ParkingDetail>

    fun postRefund(accountId: String, data: RefundRequest): b_2<*>

    fun getNearbyZones(value: Double): b_2<AccountSummary>

    fun postJsonStatus(rppToken: String, accountId: String): b_2<JSONObject>

    fun getSplashConfig(): b_2<BalanceResponse>

    fun getProfile(): b_2<ApiStatusResponse>
}
