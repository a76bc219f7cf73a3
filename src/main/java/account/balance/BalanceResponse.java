/*
 * Gson model for a balance reply; the JSON key "balance" fills a float field that stays 0 when
 * absent.
 */
package account.balance;

public class BalanceResponse {

	@com.google.gson.annotations.Expose
	@com.google.gson.annotations.SerializedName("balance")
	private float balance;

	public float getBalance() {
		return balance;
	}

	@Override
	public String toString() {
		return "AccountBalanceResponse{" +
				"balance=" + balance +
				'}';
	}
}
