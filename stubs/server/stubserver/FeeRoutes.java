// Stand-in server routes of the fee area: recharge, deduction and balance records, paged and searched by phone.
package stubserver;

final class FeeRoutes {

	static void register(StandInServer s) {
		list(s, "/api/v1/money/record/findPage", "feePayHistory", "userName", "deviceSerino");
		list(s, "/api/v1/fee/jiesuan/findPage", "feeKoufeiHistory", "userName", "serieNo");
		list(s, "/api/v1/money/yue/findPage", "feeDeviceAccout", "userName", "serieNo");
	}

	/** A paged list of data[key] whose records match the phone text in one of the fields. */
	private static void list(StandInServer s, String path, String key, String... fields) {
		s.route(path, r -> StandInServer.page(s.list(key), r,
				rec -> StandInServer.contains(rec, r.param("phone"), fields)));
	}
}
