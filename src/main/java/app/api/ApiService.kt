package app.api

import app.model.profile.AddressInfoRequest
import app.model.profile.AddressInfo
import app.model.ProfileUpdateRequest
import app.profile.UserProfile
import account.balance.BalanceResponse
import io.reactivex.Observable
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
import model.ApiStatusResponse
import model.PaymentDetailsResponse
import payment.ElmeLinStatusResponse
import model.PaymentRequest
import app.payment.model.CardSetUpRequest
import app.payment.model.CardSetUpResponse
import model.PaymentResponse
import app.datasource.GenericPasswordResponse
import friend.StopFriendSessionResponse
import response.SignUpResponse
import app.password.model.ResetResult
import app.token.TokenProvider
import model.Company
import model.Coupon
import org.json.JSONObject
import app.payment.request.CardListResponse
import app.payment.request.CustomerPhone
import app.payment.request.MobilePaymentRequest
import app.phones.model.AccountItem
import app.phones.model.RemovePhoneResponse
import app.phones.model.PhoneInfo
import request.SignUpRequest
import app.model.report.ReportRequest
import app.model.report.ReportSummary
import models.ReportItem
import friend.session.FriendSessionResponse
import friend.session.FriendSessionRequest
import billing.AutoTopUpAmountResponse
import billing.CardResponse
import app.rating.RatingResponse
import app.rating.FeedbackRequest
import app.rating.TokenRequest
import app.rating.RatingSubmission
import app.lookup.LookupResponse
import vehiclemodel.Vehicle
import app.model.vehicle.VehicleDetails
import app.model.ZoneInfo
import app.model.session.ActiveSessionResponse

/**
 * Each request returns Observable typed by its response model; where Observable<*> appears, callers get no fixed
 * body type from this interface.
 */
interface ApiService {
    fun postAccountRequest(payload: ProfileUpdateRequest): Observable<UserProfile>

    fun postPaymentRequest(stoppedSession: FriendSessionRequest): Observable<FriendSessionResponse>

    /**
     * Many calls take rppToken and accountId as consecutive String parameters; swapping them still
     * compiles, so argument order must be checked by hand.
     */
    fun updatePermit(id: Int, rppToken: String, accountId: String, number: Int): Observable<LookupResponse>

    fun getPermitInfo(auth: Int, permitId: String, accountId: String): Observable<PhoneInfo>

    fun getLowBalanceEmailStatus(): Observable<LowBalanceEmailRequest>

    fun getZoneHtmlString(id: String): Observable<ZoneHtmlStringResponse>

    fun getPermitTypeOptions(): Observable<List<AccountItem>>

    fun submitPermitForm(data: CardSetUpRequest): Observable<CardSetUpResponse>

    fun getUserSettings(): Observable<UserProfile>

    fun queryRecords(form: ReportRequest): Observable<ReportSummary>

    fun queryTransactions(body: FeedbackBody): Observable<FeedbackResponse>

    fun postMobilePayment(stoppedSession: MobilePaymentRequest): Observable<CardListResponse>

    fun getAccountSummary(): Observable<AutoTopUpAmountResponse>

    fun fetchAccountBalance(query: SignUpRequest): Observable<SignUpResponse>

    fun findZonesByLocation(body: LocationToZoneRequest): Observable<List<SlimZoneResponse>>

    fun getPermitTypes(rppToken: String): Observable<List<PermitType>>

    fun getSystemStatus(): Observable<ApiStatusResponse>

    fun getUserInfo(rppToken: String, accountId: String): Observable<UserInfo>

    fun findNearbyLocations(latitude: Double, longitude: Double, search: String): Observable<List<Company>>

    fun searchLocations(search: String, searchFrom: String): Observable<List<Coupon>>

    fun getProvinces(rppToken: String): Observable<List<Province>>

    fun getCoordinateLocation(json: Double, key: String): Observable<PaymentDetailsResponse>

    fun submitFeedback(payload: String, subject: String, enabled: Boolean, email: String): Observable<*>

    fun checkPermitStatus(rppToken: String, accountId: String): Observable<PaymentResponse>

    fun getAddresses(query: String): Observable<List<Address>>

    fun getAccountHistory(query: String): Observable<ResetResult>

    fun checkPermitSessions(rppToken: String, accountId: String): Observable<PermitCheckSessions>

    fun listVehicles(): Observable<List<Vehicle>>

    fun fetchAuthToken(locationId: String, data: TokenRequest): Observable<String>

    fun listReceipts(refreshValue: ReportRequest): Observable<List<ReportItem>>

    fun getPaymentProfile(): Observable<ApiStatusResponse>

    fun submitAccountForm(payload: AddressInfoRequest): Observable<AddressInfo>

    fun getAccountBalance(query: SignUpRequest): Observable<SignUpResponse>

    fun getVehicleDetails(vehicleId: Int): Observable<VehicleDetails>

    fun fetchCardToken(rppToken: String, data: TokenRequest): Observable<RatingResponse>

    fun updateSettings(data: CustomerPhone): Observable<CardListResponse>

    /**
     * Order here is rppToken, data, accountId, key, which differs from postJsonForm; the two
     * cannot be called with the same argument list.
     */
    fun submitJsonForm(rppToken: String, data: String, accountId: String, key: String): Observable<JSONObject>

    /**
     * Login yields a raw JSONObject rather than a model, so callers read fields by key.
     */
    fun submitLogin(username: String, password: String, request: TokenProvider): Observable<JSONObject>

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
    ): Observable<JSONObject>

    fun listNotices(): Observable<List<ZoneInfo>>

    fun postVerification(accountId: String, data: RatingSubmission): Observable<*>

    fun getSettingsDetails(): Observable<CardResponse>

    fun getDeviceInfo(): Observable<ElmeLinStatusResponse>

    fun getLowBalanceEmailForAccount(id: String): Observable<LowBalanceEmailRequest>

    fun getConfig(enabled: Boolean): Observable<ElmeLinStatusResponse>

    fun listNotifications(): Observable<List<ZoneInfo>>

    fun submitPermitApplication(data: PaymentRequest): Observable<PaymentResponse>

    fun stopFriendSession(sessionId: Int): Observable<StopFriendSessionResponse>

    /**
     * The threshold is an Int, so fractional amounts cannot be sent through this call.
     */
    fun registerLowBalanceEmail(
        accountId: String,
        email: String,
        amount: Int,
        token: String
    ): Observable<LowBalanceEmailRequest>

    fun listFriendSessions(): Observable<List<FriendSessionResponse>>

    fun getJsonStatus(rppToken: String, accountId: String): Observable<JSONObject>

    fun getZoneDetails(id: String): Observable<ZoneResponse>

    /**
     * Takes customerId, not accountId, after the token.
     */
    fun getPermits(rppToken: String, customerId: String): Observable<List<Permit>>

    fun fetchZoneImage(id: String): Observable<GenericPasswordResponse>

    fun getLowBalanceEmailData(): Observable<List<LowBalanceDataResponse>>

    fun findZonesByAddress(address: String): Observable<List<LocationToZoneResponse>>

    /**
     * The only member that does not return Observable; it hands back the ApiHeader directly.
     */
    fun getSessionProvider(): ApiHeader

    fun getParkingDetail(id: Int): Observable<RemovePhoneResponse>

    fun postRefund(accountId: String, data: FeedbackRequest): Observable<*>

    fun getNearbyZones(value: Double): Observable<AutoTopUpAmountResponse>

    fun postJsonStatus(rppToken: String, accountId: String): Observable<JSONObject>

    fun getSplashConfig(): Observable<BalanceResponse>

    fun getProfile(): Observable<ApiStatusResponse>

    fun changePassword(request: ChangePasswordRequest): Observable<ChangePasswordResponse>

    fun getActiveSession(): Observable<ActiveSessionResponse>

    fun updateVehicle(vehicleId: Int, nickname: String, plate: String, provinceId: Int): Observable<Vehicle>

    fun deleteVehicle(vehicleId: Int): Observable<JSONObject>

    fun stopVisitorSession(rppToken: String, sessionId: String): Observable<JSONObject>
}
