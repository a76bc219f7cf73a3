/*
 * Declares the remote operations as one interface, each returning an RxJava Observable that
 * callers subscribe to for the result. The operations cover profile and address, vehicles, phones,
 * card and mobile payments, auto top-up, low-balance email, zones, friend sessions, ratings,
 * reports, vendor deals and a residential permit group. In that group, every call with an rppToken
 * parameter takes it first. Results come back as typed models or lists of them, as a plain String,
 * or as a raw JSONObject for several permit calls, directions and vehicle deletion. The interface
 * holds no state and fixes no call order.
 */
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
    /**
     * Takes a ProfileUpdateRequest and answers with the same UserProfile type that getUserProfile
     * returns, so one model serves both reading and writing.
     */
    fun updateProfile(payload: ProfileUpdateRequest): Observable<UserProfile>

    /**
     * The single FriendSessionResponse returned here is the same type listFriendSessions returns
     * in a list.
     */
    fun startFriendSession(request: FriendSessionRequest): Observable<FriendSessionResponse>

    /**
     * Country and plate are consecutive String parameters; swapping them still compiles, so
     * argument order must be checked by hand.
     */
    fun saveVehicle(id: Int, country: String, plate: String, provinceId: Int): Observable<LookupResponse>

    /**
     * phoneId is the only Int; nickname and phoneNumber are adjacent Strings, so swapping them
     * compiles.
     */
    fun savePhone(phoneId: Int, nickname: String, phoneNumber: String): Observable<PhoneInfo>

    /**
     * Reads the status as a LowBalanceEmailRequest, the same type setLowBalanceEmailStatus and
     * registerLowBalanceEmail return.
     */
    fun getLowBalanceEmailStatus(): Observable<LowBalanceEmailRequest>

    /**
     * Takes the same String id as getZoneDetails but yields a ZoneHtmlStringResponse instead of a
     * ZoneResponse.
     */
    fun getZoneHtmlString(id: String): Observable<ZoneHtmlStringResponse>

    fun getPhones(): Observable<List<AccountItem>>

    fun completeCardSetup(request: CardSetUpRequest): Observable<CardSetUpResponse>

    fun getUserProfile(): Observable<UserProfile>

    /**
     * exportReport and listReports take the same ReportRequest; this one yields a single
     * ReportSummary, the other a list of ReportItem.
     */
    fun exportReport(request: ReportRequest): Observable<ReportSummary>

    fun signIn(body: FeedbackBody): Observable<FeedbackResponse>

    /**
     * Shares CardListResponse as its result type with getParkingStatus, which takes a
     * CustomerPhone instead.
     */
    fun postMobilePayment(request: MobilePaymentRequest): Observable<CardListResponse>

    fun getAutoTopUpAmount(): Observable<AutoTopUpAmountResponse>

    /**
     * signUp and createAccount have identical signatures, SignUpRequest in and SignUpResponse out,
     * so the type checker cannot tell a call to one from a call to the other.
     */
    fun signUp(request: SignUpRequest): Observable<SignUpResponse>

    /**
     * Takes a request body and returns SlimZoneResponse items, while findZonesByAddress takes a
     * plain String and returns LocationToZoneResponse items.
     */
    fun findZonesByLocation(body: LocationToZoneRequest): Observable<List<SlimZoneResponse>>

    fun getPermitTypes(rppToken: String): Observable<List<PermitType>>

    /**
     * getCardStatus, getSavedCard and getAccountStatus all take no arguments and return
     * ApiStatusResponse, so the result type alone does not show which call produced it.
     */
    fun getCardStatus(): Observable<ApiStatusResponse>

    fun getUserInfo(rppToken: String, email: String): Observable<UserInfo>

    /**
     * latitude and longitude are adjacent Doubles, so reversing them compiles; the token comes
     * last here, unlike the rating calls, which take it first.
     */
    fun findNearbyVendors(latitude: Double, longitude: Double, token: String): Observable<List<Company>>

    fun getVendorDeals(vendor: String, email: String): Observable<List<Coupon>>

    fun getProvinces(rppToken: String): Observable<List<Province>>

    /**
     * amount is a Double; getCheckoutResult is keyed by a ticket String plus a mobile String of
     * the same name as here.
     */
    fun startCheckout(amount: Double, mobile: String): Observable<PaymentDetailsResponse>

    /**
     * token, email and featureName are all Strings and only enabled breaks the run, so token and
     * email can be swapped unnoticed.
     */
    fun setRatingEnabled(token: String, email: String, enabled: Boolean, featureName: String): Observable<*>

    fun getCheckoutResult(ticket: String, mobile: String): Observable<PaymentResponse>

    fun getAddresses(rppToken: String): Observable<List<Address>>

    fun resetPassword(email: String): Observable<ResetResult>

    fun getPermitSessions(rppToken: String, permitId: String): Observable<PermitCheckSessions>

    fun listVehicles(): Observable<List<Vehicle>>

    /**
     * Same parameters as getRating, but the body comes back as a plain String rather than a
     * RatingResponse.
     */
    fun getRatingStatus(token: String, request: TokenRequest): Observable<String>

    fun listReports(request: ReportRequest): Observable<List<ReportItem>>

    fun getSavedCard(): Observable<ApiStatusResponse>

    fun updateAddress(payload: AddressInfoRequest): Observable<AddressInfo>

    fun createAccount(request: SignUpRequest): Observable<SignUpResponse>

    fun getVehicleDetails(vehicleId: Int): Observable<VehicleDetails>

    fun getRating(token: String, request: TokenRequest): Observable<RatingResponse>

    fun getParkingStatus(request: CustomerPhone): Observable<CardListResponse>

    /**
     * Order here is rppToken, plate, permitId, provinceId, which differs from createRppAccount; the two
     * cannot be called with the same argument list.
     */
    fun startVisitorSession(rppToken: String, plate: String, permitId: String, provinceId: String): Observable<JSONObject>

    /**
     * Directions yield a raw JSONObject rather than a model, so callers read fields by key.
     */
    fun getDirections(origin: String, destination: String, mode: TokenProvider): Observable<JSONObject>

    /**
     * Five String parameters in a row; positional mistakes compile silently, and named arguments
     * at call sites keep email, password and phoneNumber apart.
     */
    fun createRppAccount(
        email: String,
        password: String,
        phoneNumber: String,
        plate: String,
        provinceCode: String
    ): Observable<JSONObject>

    fun listNotices(): Observable<List<ZoneInfo>>

    fun submitRatingAction(token: String, submission: RatingSubmission): Observable<*>

    fun deleteCard(): Observable<CardResponse>

    fun getAutoTopUpStatus(): Observable<ElmeLinStatusResponse>

    fun setLowBalanceEmailStatus(status: String): Observable<LowBalanceEmailRequest>

    /**
     * Answers with the same ElmeLinStatusResponse that getAutoTopUpStatus reads, just as
     * setAutoTopUpAmount mirrors getAutoTopUpAmount's result type.
     */
    fun setAutoTopUpEnabled(enabled: Boolean): Observable<ElmeLinStatusResponse>

    /**
     * listRegions and listNotices both return List<ZoneInfo>, so callers cannot tell the two
     * results apart by type.
     */
    fun listRegions(): Observable<List<ZoneInfo>>

    /**
     * Returns the same PaymentResponse type as getCheckoutResult.
     */
    fun payWithCard(request: PaymentRequest): Observable<PaymentResponse>

    fun stopFriendSession(sessionId: Int): Observable<StopFriendSessionResponse>

    /**
     * address and username are adjacent Strings; conditionId is the only Int, and statusCode is a
     * String like the single argument of setLowBalanceEmailStatus.
     */
    fun registerLowBalanceEmail(
        address: String,
        username: String,
        conditionId: Int,
        statusCode: String
    ): Observable<LowBalanceEmailRequest>

    fun listFriendSessions(): Observable<List<FriendSessionResponse>>

    /**
     * Same parameters as getPermitSessions, but the result is a raw JSONObject rather than
     * PermitCheckSessions.
     */
    fun getPermitStatus(rppToken: String, permitId: String): Observable<JSONObject>

    fun getZoneDetails(id: String): Observable<ZoneResponse>

    /**
     * Takes addressId, not permitId, after the token.
     */
    fun getPermits(rppToken: String, addressId: String): Observable<List<Permit>>

    fun verifyEmail(email: String): Observable<GenericPasswordResponse>

    fun getLowBalanceEmailData(): Observable<List<LowBalanceDataResponse>>

    fun findZonesByAddress(address: String): Observable<List<LocationToZoneResponse>>

    /**
     * The only member that does not return Observable; it hands back the ApiHeader directly.
     */
    fun getSessionProvider(): ApiHeader

    fun removePhone(id: Int): Observable<RemovePhoneResponse>

    fun sendFeedback(token: String, request: FeedbackRequest): Observable<*>

    fun setAutoTopUpAmount(amount: Double): Observable<AutoTopUpAmountResponse>

    /**
     * The result is a JSONObject, while every rppToken parameter in this interface is a String;
     * nothing here converts between them.
     */
    fun getRppToken(email: String, password: String): Observable<JSONObject>

    fun getBalance(): Observable<BalanceResponse>

    fun getAccountStatus(): Observable<ApiStatusResponse>

    fun changePassword(request: ChangePasswordRequest): Observable<ChangePasswordResponse>

    fun getActiveSession(): Observable<ActiveSessionResponse>

    /**
     * Same Int, String, String, Int shape as saveVehicle, but the second String is nickname here
     * and country there, and the result is Vehicle rather than LookupResponse.
     */
    fun updateVehicle(vehicleId: Int, nickname: String, plate: String, provinceId: Int): Observable<Vehicle>

    fun deleteVehicle(vehicleId: Int): Observable<JSONObject>

    /**
     * sessionId is a String here but an Int in stopFriendSession, so the two session kinds cannot
     * share an id variable.
     */
    fun stopVisitorSession(rppToken: String, sessionId: String): Observable<JSONObject>
}
