/*
 * Part of the stand-in for the company's PHP server: the controllers of the salesman's orders, car
 * stock, pre-deposits, displays and receivables (registered together by BackendServer.router).
 */
package backend;

final class SaleControllers {

    private SaleControllers() {
    }

    static void register(Router router) {
        router.register(new SaleGoodsInfoController());
        router.register(new SaleOrderCommonController());
        router.register(new PublicOrderController());
        router.register(new SaleCarportApplyController());
        router.register(new SaleCarportReturnController());
        router.register(new SaleCarportStockController());
        SaleReceivablesController.register(router);
        router.register(new SalePayDisplayController());
        router.register(new SalePayDisplaysController());
        router.register(new SalePredepositController());
        router.register(new SaleDepositOrderController());
        router.register(new SaleShopCheckController());
        router.register(new SaleCancelController());
        SaleReturnController.register(router);
    }
}
