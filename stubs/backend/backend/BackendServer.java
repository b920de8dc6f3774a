/*
 * Stand-in for the company's PHP server (the "index.php/mobile" backend that NetApi talks to).
 * A small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1, keeping its records
 * in memory (seeded from seed.json beside this class). Run alone: java backend.BackendServer PORT;
 * tests: BackendServer.start(0) ... BackendServer.stop(). The app reaches it through the system
 * property shangdan.server (e.g. http://127.0.0.1:8080).
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static HttpServer server;
    private static ExecutorService executor;
    private static Records records;

    private BackendServer() {
    }

    /** All controllers the stand-in serves; a new controller file is added here. */
    static Router router(Records records) {
        Router router = new Router(records);
        router.register(new MobileController());
        router.register(new IndexController());
        router.register(new UserconfigController());
        router.register(new GoodsInfoController());
        router.register(new MainController());
        router.register(new BossController());
        router.register(new IndexCommonController());
        router.register(new MobileCommonController());
        router.register(new BossPclController());
        router.register(new DriverController());
        router.register(new MessageController());
        router.register(new UpgradeController());
        router.register(new SaleFiguresController());
        router.register(new ActionVisitController());
        router.register(new GoldController());
        router.register(new SheQianAlarmController());
        router.register(new ShopController());
        router.register(new ShopDisplayController());
        router.register(new CostController());
        router.register(new CostApplicationController());
        router.register(new LeiJiController());
        router.register(new CollectMoneyController());
        SaleControllers.register(router);
        router.register(new GoodsAttrController());
        router.register(new RepertoryController());
        router.register(new BossDepotInController());
        router.register(new DepotInController());
        router.register(new DepotOutController());
        router.register(new BossDepotStockController());
        router.register(new DepotCheckController());
        router.register(new DepotTransferController());
        router.register(new CarportInfoController());
        router.register(new CarportApplyController());
        router.register(new CarportReturnController());
        router.register(new BossCarportApplyController());
        router.register(new BossCarportReturnController());
        router.register(new BossCarportReturnNewController());
        router.register(new BossDirectOrderController());
        router.register(new BossDepotSalesController());
        router.register(new BossStockController());
        router.register(new BossAlarmStockController());
        router.register(new BossCommonOrdersController());
        router.register(new BossFinancialReportsController());
        router.register(new BossManageReportsController());
        router.register(new BossTodayTuiHuoController());
        router.register(new CancelCarOrderController());
        router.register(new BossOaMarginController());
        router.register(new BossTodayProfitController());
        router.register(new BossPromotionCostController());
        router.register(new BossChengJiaoListsController());
        router.register(new BossGraphShopsController());
        router.register(new BossTodayIncomeController());
        router.register(new BossAlarmController());
        router.register(new BossChengJiaoController());
        router.register(new BossGraphController());
        router.register(new FinancialController());
        router.register(new BossStaffController());
        router.register(new DepController());
        router.register(new AreaController());
        router.register(new CustomerCatController());
        router.register(new BossTodaySalesController());
        router.register(new BossSheQianController());
        router.register(new BossQingController());
        router.register(new BossCommonController());
        router.register(new BossOaController());
        router.register(new BossActionManageController());
        router.register(new BossLeiJiController());
        router.register(new BossPayDisplayController());
        router.register(new ShopServiceController());
        router.register(new DisplayController());
        router.register(new BossCostController());
        router.register(new ManageController());
        router.register(new BossRouteController());
        router.register(new BossPlanFundController());
        router.register(new OrgController());
        router.register(new OrderCommonController());
        router.register(new ChangeOrderController());
        router.register(new CarportStockController());
        router.register(new BossDepotStockPrintController());
        router.register(new PredepositActivityController());
        router.register(new ActiveController());
        router.register(new ActionController());
        router.register(new PayDisplaysController());
        router.register(new PublicController());
        router.register(new ApkController());
        return router;
    }

    /**
     * Starts the server on 127.0.0.1:port with fresh records from the seed (port 0 picks a free
     * port) and returns the port it listens on. A server already running is stopped first.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        records = Records.seed();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", router(records));
        // one thread: requests are handled one after the other, as the records are shared
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(false);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        return port();
    }

    /** Stops the server, if running; its records are dropped. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The port the running server listens on, or -1 when it is not running. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The value for the app's shangdan.server setting, e.g. http://127.0.0.1:8080. */
    public static synchronized String url() {
        return server == null ? null : "http://127.0.0.1:" + port();
    }

    /** The records of the running server (tests read and change them). */
    public static synchronized Records records() {
        return records;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        start(port);
        System.out.println("backend stand-in listening on " + url()
                + "  (start the app with -Dshangdan.server=" + url() + ")");
    }
}
