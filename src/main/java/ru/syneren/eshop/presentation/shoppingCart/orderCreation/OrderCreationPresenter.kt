/*
 * Holds the order form as one immutable OrderBlocksState that each change replaces through update,
 * which recomputes the required field names and renders only when the state differs. The selector
 * presenters read the loaded pickup points and the current state through lambdas, and write back
 * through update. On send, the form is fully validated; if every shown block passes and a payment
 * method is chosen, the order executor creates the order and pay picks the next step by method.
 * isOrdering drives the progress dialog and the send button across the order and payment requests.
 */
package ru.syneren.eshop.presentation.shoppingCart.orderCreation

import app.model.PayRegisterRequest
import app.model.SLPaymentResponse
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import kotlin.reflect.KProperty0
import kotlin.reflect.KProperty1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.serialization.json.Json
import network.api.client.generated.request.PostPayRegisterSberbank
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.syneren.eshop.AppKodeinHolder
import ru.syneren.eshop.Configuration
import ru.syneren.eshop.catalog.PaymentGateway
import ru.syneren.eshop.domain.entity.DeliveryType
import ru.syneren.eshop.domain.entity.OrderFields
import ru.syneren.eshop.domain.entity.OrderWithRelations
import ru.syneren.eshop.domain.entity.PaymentMethodType
import ru.syneren.eshop.domain.entity.PickupPoints
import ru.syneren.eshop.domain.entity.ShoppingCart
import ru.syneren.eshop.domain.entity.from
import ru.syneren.eshop.domain.order.CreateOrderUseCase
import ru.syneren.eshop.domain.order.GetPickupPointsUseCase
import ru.syneren.eshop.domain.order.NewOrder
import ru.syneren.eshop.domain.order.PaymentUrls
import ru.syneren.eshop.entity.shoppingCart.orderReceivingTime.receivingDates
import ru.syneren.eshop.google_pay.serialization.PaymentRequest
import ru.syneren.eshop.orderCreation.blocks.DeliveryConditionsInfo
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.OrderCreation
import ru.syneren.eshop.orderCreation.blocks.OrderCreationBlock
import ru.syneren.eshop.orderCreation.blocks.ValidatableField
import ru.syneren.eshop.presentation.BasePresenter
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.selectors.CityOrderSelectorPresenter
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.selectors.SimpleOrderSelectorPresenter
import ru.syneren.eshop.ui.orderCreation.ReceivingTimeFormat
import ru.syneren.summer.api.UseCase

/**
 * Order creation for the products of the cart, in the configured form: the way to receive the
 * order (a courier to an address in a city, or pickup at a city's shop) with its date and time,
 * the buyer's contacts and those of another person who receives it, a comment, the licence
 * agreement to accept, the cashback, and the way to pay. A field shows its error once it has been
 * used, and every field once the order is sent: then the first block with a field that fails is
 * shown instead. The order made is kept as the recent one and leaves the cart; paid online, the
 * bank's page opens; paid with Google Pay, the card Google Pay gives is charged.
 */
class OrderCreationPresenter(private val products: List<ShoppingCart.Item>) :
    BasePresenter<OrderCreationPresenterView, OrderCreationMessages, Unit, OrderCreationNavigation>() {

    override val initialState: Unit = Unit

    private val kodein = AppKodeinHolder.getKodein().direct
    private val cartConfiguration = kodein.instance<Configuration>().shoppingCart
    /**
     * The cashback is the cart total times the block's percent over 100, e.g. 2000 at 5 percent
     * gives 100; it is null when the form has no cashback block.
     */
    private val orderCreation = OrderCreation(
        cartConfiguration.orderCreation,
        cartConfiguration.receivingTimes,
        cartConfiguration.orderCreation.blocks.cashback?.let { ShoppingCart(products).total * it.cashBackPercent / 100 }
    )
    private val blocks = orderCreation.configuration.blocks
    /**
     * Computed once here; empty when there is no courier delivery info.
     */
    private val deliveryDates = orderCreation.receivingInfo.courierDelivery?.receivingDates().orEmpty()
    private val paymentsClient = kodein.instance<PaymentsClient>()
    private val gateway = kodein.instance<PaymentGateway>()
    /**
     * Built from the cart total; the readiness check and the payment sheet both use it.
     */
    private val paymentRequest = PaymentRequest(cartConfiguration.googlePayMerchant, ShoppingCart(products).total)

    /**
     * Empty until the points executor delivers; the selectors read it through lambdas, so they see
     * the new lists on their next read.
     */
    private var points = PickupPoints(emptyList(), emptyList())
    /**
     * Stays false until the readiness check answers true, keeping PLATFORM_PAY out of the shown
     * methods.
     */
    private var isGooglePayReady = false
    /**
     * Chosen by setPaymentMethod, but showPaymentMethods replaces it whenever it is not among the
     * allowed methods.
     */
    private var paymentMethod: PaymentMethodType? = null
    /**
     * The list last sent to the view; starting at null makes the first call send.
     */
    private var shownPaymentMethods: List<PaymentMethodType>? = null
    /**
     * Set once the order is created; from then on onError sends the user to the cart.
     */
    private var order: OrderWithRelations? = null
    /**
     * Set in onDispose; the loading setters, onError and the Google Pay callback check it before
     * touching the view or listener.
     */
    private var isDisposed = false

    /**
     * Whether the licence agreement is accepted; always, when the form has none.
     */
    var isEnabled = blocks.licenceAgreement == null
        private set

    /**
     * The receiving type is preset only when the form offers exactly one; the let fills
     * requiredFieldNames from this first state, since they depend on it.
     */
    var state = OrderBlocksState(
        receivingType = blocks.receivingTypes.fieldTypes.singleOrNull() ?: DeliveryType.UNDEFINED,
        userName = "",
        userPhone = "",
        userEmail = "",
        receiverName = "",
        receiverPhone = "",
        receiverEmail = "",
        comment = "",
        selectedPickupCity = null,
        selectedDeliveryCity = null,
        deliveryAddress = "",
        apartment = "",
        intercomNumber = "",
        entrance = "",
        floor = "",
        selectedDeliveryDate = null,
        selectedDeliveryTime = null,
        isDeliveryReceivingByAnotherPerson = false,
        selectedPickupShop = null,
        selectedPickupDate = null,
        selectedPickupTime = null,
        isPickupReceivingByAnotherPerson = false,
        requiredFieldNames = emptyList(),
        cashBack = orderCreation.cashBack
    ).let { it.copy(requiredFieldNames = requiredFields(it)) }
        /**
         * Changed only through update, so requiredFieldNames always match the rest of the state.
         */
        private set

    /**
     * Selectors get suppliers rather than values, so they read the current cities and choice each
     * time; a choice goes through update.
     */
    val deliveryCitiesPresenter = CityOrderSelectorPresenter({ points.cities }, { state.selectedDeliveryCity }) {
        update { copy(selectedDeliveryCity = it) }
    }
    val deliveryDatesPresenter = SimpleOrderSelectorPresenter(
        { deliveryDates }, { state.selectedDeliveryDate }, { update { copy(selectedDeliveryDate = it) } }, ReceivingTimeFormat::formatDate
    )
    /**
     * The times are those of the chosen date, none until a date is chosen.
     */
    val deliveryTimesPresenter = SimpleOrderSelectorPresenter(
        { state.selectedDeliveryDate?.receivingTimes.orEmpty() },
        { state.selectedDeliveryTime },
        { update { copy(selectedDeliveryTime = it) } },
        ReceivingTimeFormat::formatTime
    )
    val pickupCitiesPresenter = CityOrderSelectorPresenter({ points.cities }, { state.selectedPickupCity }) {
        update { copy(selectedPickupCity = it) }
    }
    /**
     * Only shops whose group equals the chosen city's id are listed. A shop named Central with no
     * address reads "Central, ".
     */
    val pickupShopsPresenter = SimpleOrderSelectorPresenter(
        { points.shopsWithReceivingDates.filter { it.shop.group == state.selectedPickupCity?.id }.map { it.shop } },
        { state.selectedPickupShop },
        { update { copy(selectedPickupShop = it) } },
        { "${it.name}, ${it.address.orEmpty()}" }
    )
    /**
     * The dates of the chosen shop, found by id among the loaded points; none when no shop
     * matches.
     */
    val pickupDatesPresenter = SimpleOrderSelectorPresenter(
        { points.shopsWithReceivingDates.find { it.shop.id == state.selectedPickupShop?.id }?.receivingDates.orEmpty() },
        { state.selectedPickupDate },
        { update { copy(selectedPickupDate = it) } },
        ReceivingTimeFormat::formatDate
    )
    val pickupTimesPresenter = SimpleOrderSelectorPresenter(
        { state.selectedPickupDate?.receivingTimes.orEmpty() },
        { state.selectedPickupTime },
        { update { copy(selectedPickupTime = it) } },
        ReceivingTimeFormat::formatTime
    )

    /**
     * Forwarded to the view's loading indicator until the screen is disposed.
     */
    private var isPointsLoading = false
        set(value) {
            field = value
            if (!isDisposed) setLoading(value)
        }

    /**
     * Shared by the order executor and both payment executors: while true, the progress dialog
     * shows and the send button is off; afterwards the button follows isEnabled.
     */
    private var isOrdering = false
        set(value) {
            field = value
            if (!isDisposed) {
                viewState.setProgressVisible(value)
                view.setOrderEnabled(isEnabled && !value)
            }
        }

    private val pointsExecutor = createExecutor(
        GetPickupPointsUseCase(kodein.instance(), orderCreation.receivingInfo.pickup), { ::isPointsLoading }
    ) { deferred, _ -> points = deferred.await() }

    /**
     * Asks the gateway whether Google Pay can pay this request, then rebuilds the payment method
     * list with the answer.
     */
    private val googlePayReadyExecutor = createExecutor(object : UseCase<Boolean, Unit> {
        override fun execute(params: Unit, scope: CoroutineScope): Deferred<Boolean> =
            gateway.checkPaymentAvailable(paymentsClient, paymentRequest)
    }) { deferred, _ ->
        isGooglePayReady = deferred.await()
        showPaymentMethods()
    }

    private val orderExecutor = createExecutor(
        CreateOrderUseCase(kodein.instance(), kodein.instance(), kodein.instance()), { ::isOrdering }
    ) { deferred, params ->
        order = deferred.await()
        // pay gets the order just stored and the method sent with this request, not a later
        // choice.
        pay(order!!, params.paymentMethod)
    }

    /**
     * Registers the payment and opens the bank's form with the fixed return and fail urls.
     */
    private val cardPaymentExecutor = createExecutor(PostPayRegisterSberbank(kodein.instance()), { ::isOrdering }) { deferred, _ ->
        listener.showPayment(deferred.await().formUrl, PaymentUrls.RETURN, PaymentUrls.FAIL)
    }

    /**
     * Charges the card Google Pay gave for an order: its id, and the payment data the token is in.
     */
    private val googlePaymentExecutor = createExecutor(object : UseCase<SLPaymentResponse?, Pair<String, String>> {
        override fun execute(params: Pair<String, String>, scope: CoroutineScope): Deferred<SLPaymentResponse?> {
            // The token lies under paymentMethodData, tokenizationData, token in the JSON Google
            // Pay returned; the whole JSON is also passed on as bytes.
            val token = kodein.instance<Json>().parseJson(params.second).jsonObject.getObject("paymentMethodData")
                .getObject("tokenizationData").getPrimitive("token").content
            return gateway.requestPayment(scope, params.first, token, params.second.toByteArray())
        }
    }, { ::isOrdering }) { deferred, _ ->
        deferred.await()
        // The cart opens only after the charge has been awaited.
        listener.showShoppingCart()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Rendering first sends the initial blocks, selection and payment methods before any
        // loading starts.
        render()
        view.setOrderEnabled(isEnabled)
        pointsExecutor.execute(Unit)
        // Readiness is asked only when some receiving type allows PLATFORM_PAY.
        if (orderCreation.configuration.paymentTypes.values.any { PaymentMethodType.PLATFORM_PAY in it }) {
            googlePayReadyExecutor.execute(Unit)
        }
    }

    /**
     * The screen goes, so its progress dialog goes too, and later results reach no view.
     */
    override fun onDispose() {
        super.onDispose()
        // The dialog is hidden before the flag is set, since the isOrdering setter stops reaching
        // the view afterwards.
        viewState.setProgressVisible(false)
        isDisposed = true
    }

    /**
     * A failure is shown; once the order is made, the cart shows it whatever comes after.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        if (isDisposed) return
        view.showError(e)
        // An error after the order exists still ends in the cart, which shows that order.
        if (order != null) listener.showShoppingCart()
    }

    fun setReceivingType(type: DeliveryType) = update { copy(receivingType = type) }

    fun changeName(name: String) = update { copy(userName = name) }

    fun changePhone(phone: String) = update { copy(userPhone = phone) }

    fun changeComment(comment: String) = update { copy(comment = comment) }

    /**
     * The street and house of the delivery address.
     */
    fun changeStreet(street: String) = update { copy(deliveryAddress = street) }

    /**
     * The apartment in the house at the delivery address.
     */
    fun changeHouse(apartment: String) = update { copy(apartment = apartment) }

    fun setReceivingByAnotherPerson(isChecked: Boolean) = update {
        // The flag belongs to the current receiving type: pickup sets the pickup one, while
        // courier and undefined set the delivery one.
        if (receivingType == DeliveryType.PICKUP) {
            copy(isPickupReceivingByAnotherPerson = isChecked)
        } else {
            copy(isDeliveryReceivingByAnotherPerson = isChecked)
        }
    }

    /**
     * Any other change of the form.
     */
    fun update(change: OrderBlocksState.() -> OrderBlocksState) {
        // Required fields depend on the receiving type, the chosen date and the another-person
        // flag, so they are rebuilt on each change; an unchanged state skips rendering.
        val changed = state.change().let { it.copy(requiredFieldNames = requiredFields(it)) }
        if (changed != state) {
            state = changed
            render()
        }
    }

    fun search(query: String) {
        // One query filters both city selectors.
        deliveryCitiesPresenter.search(query)
        pickupCitiesPresenter.search(query)
    }

    /**
     * The block at [position] had [fields] used, so from now on they show their errors.
     */
    fun setFields(position: Int, fields: List<KProperty0<*>>) = update { fields.fold(this) { state, field -> state.withAllowedField(field) } }

    /**
     * Whether the licence agreement is accepted: the order can be sent only then.
     */
    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
        // The button stays off while an order or payment request runs, whatever the agreement.
        view.setOrderEnabled(enabled && !isOrdering)
    }

    fun setLoading(loading: Boolean) {
        viewState.setLoading(loading)
    }

    fun setPaymentMethod(method: PaymentMethodType) {
        paymentMethod = method
    }

    fun createOrder() {
        // Full validation makes every field show its error, not only the used ones.
        update { withFullValidation() }
        val shown = visibleBlocks()
        // The first shown block that filterBlocks returns for the state is scrolled to, by its
        // index in the shown list.
        val failing = state.filterBlocks(shown).firstOrNull()
        val method = paymentMethod
        when {
            failing != null -> view.showBlock(shown.indexOf(failing))
            // With no payment method, nothing is sent. The pickup shop id goes with the order only
            // for pickup.
            method != null -> orderExecutor.execute(
                NewOrder(
                    OrderFields.from(state, ReceivingTimeFormat::formatTime),
                    products,
                    method,
                    state.selectedPickupShop?.id?.takeIf { state.receivingType == DeliveryType.PICKUP }
                )
            )
        }
    }

    private fun pay(order: OrderWithRelations, method: PaymentMethodType) {
        when (method) {
            PaymentMethodType.ONLINE -> cardPaymentExecutor.execute(
                PayRegisterRequest(orderId = order.id!!, returnUrl = PaymentUrls.RETURN, failUrl = PaymentUrls.FAIL)
            )
            PaymentMethodType.PLATFORM_PAY ->
                paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(paymentRequest.paymentDataJson())).addOnCompleteListener {
                    when {
                        isDisposed -> Unit
                        it.isSuccessful -> googlePaymentExecutor.execute(order.id!! to it.result!!.toJson())
                        else -> listener.showShoppingCart()
                    }
                }
            // Nothing is paid in the app, so the cart opens at once.
            PaymentMethodType.CASH, PaymentMethodType.CARD -> listener.showShoppingCart()
        }
    }

    private fun render() {
        viewState.setSelected(state)
        val shown = visibleBlocks()
        // Blocks are sent only when the visible list differs, while the selection is sent on every
        // render.
        if (shown != viewState.getBlocks()) viewState.setBlocks(shown)
        showPaymentMethods()
    }

    /**
     * The ways to pay for the chosen way to receive; Google Pay only when it has a card ready.
     */
    private fun showPaymentMethods() {
        val methods = orderCreation.configuration.paymentTypes[state.receivingType].orEmpty()
            .filter { it != PaymentMethodType.PLATFORM_PAY || isGooglePayReady }
        // Keeps the choice valid: with methods CASH and ONLINE and PLATFORM_PAY chosen, CASH
        // becomes the choice; with no methods it becomes null.
        if (paymentMethod !in methods) paymentMethod = methods.firstOrNull()
        // The view hears only of a changed list, so a new choice alone is not sent.
        if (methods != shownPaymentMethods) {
            shownPaymentMethods = methods
            view.showPaymentMethods(methods, paymentMethod)
        }
    }

    /**
     * The blocks for the chosen way to receive the order, by their weight.
     */
    private fun visibleBlocks(): List<OrderCreationBlock> = with(blocks) {
        // Only the blocks of the chosen way to receive join; absent ones drop out in filterNotNull
        // before sorting.
        val receiving = when (state.receivingType) {
            DeliveryType.COURIER_DELIVERY -> listOf(courierDeliveryAddress, courierDeliveryConditions, courierDeliveryPrompt)
            DeliveryType.PICKUP -> listOf(pickupAddress, pickupConditions, pickupPrompt)
            DeliveryType.UNDEFINED -> listOf(undefinedPrompt)
        }
        (listOf(receivingTypes, contacts) + receiving + listOf(additionalInfo, licenceAgreement, cashback))
            .filterNotNull()
            .sortedBy { it.weight }
    }

    /**
     * The fields the order needs in [state]: the way to receive it; the configured contacts,
     * comment and address details; the city and address, or the city and shop; the date, and the
     * time of a day; the other person's contacts when they receive it.
     */
    private fun requiredFields(state: OrderBlocksState): List<String> {
        // The receiving type is required whatever the form holds.
        val names = mutableListOf(OrderBlocksState::receivingType.name)
        fun add(property: KProperty1<OrderBlocksState, *>, field: ValidatableField) {
            // A configured field counts only when marked required.
            if (field.isRequired) names += property.name
        }
        blocks.contacts?.let {
            add(OrderBlocksState::userName, it.name)
            add(OrderBlocksState::userPhone, it.phone)
            add(OrderBlocksState::userEmail, it.email)
        }
        blocks.additionalInfo?.let { add(OrderBlocksState::comment, it.comment) }
        val type = state.receivingType
        val conditions: DeliveryConditionsInfo? = when (type) {
            DeliveryType.COURIER_DELIVERY -> {
                // The city is required whenever the address block exists, whatever the
                // configuration says of it.
                blocks.courierDeliveryAddress?.let { address ->
                    names += OrderBlocksState::selectedDeliveryCity.name
                    add(OrderBlocksState::deliveryAddress, address.address)
                    address.deliveryAddress?.let {
                        add(OrderBlocksState::apartment, it.apartment)
                        add(OrderBlocksState::intercomNumber, it.intercomNumber)
                        add(OrderBlocksState::entrance, it.entrance)
                        add(OrderBlocksState::floor, it.floor)
                    }
                }
                blocks.courierDeliveryConditions
            }
            DeliveryType.PICKUP -> {
                if (blocks.pickupAddress != null) {
                    // Pickup with an address block needs both city and shop.
                    names += listOf(OrderBlocksState::selectedPickupCity.name, OrderBlocksState::selectedPickupShop.name)
                }
                blocks.pickupConditions
            }
            DeliveryType.UNDEFINED -> null
        }
        conditions?.let {
            val isPickup = type == DeliveryType.PICKUP
            // The date is required whenever the type has a conditions block; the time joins only
            // once isDateSelected holds, so it appears after a date is picked.
            names += if (isPickup) OrderBlocksState::selectedPickupDate.name else OrderBlocksState::selectedDeliveryDate.name
            if (state.isDateSelected(type)) {
                names += if (isPickup) OrderBlocksState::selectedPickupTime.name else OrderBlocksState::selectedDeliveryTime.name
            }
            val receiver = it.receiver
            // Receiver fields join only when the conditions configure a receiver and
            // isReceivingByAnotherPerson holds for the state.
            if (receiver != null && state.isReceivingByAnotherPerson()) {
                add(OrderBlocksState::receiverName, receiver.name)
                add(OrderBlocksState::receiverPhone, receiver.phone)
                add(OrderBlocksState::receiverEmail, receiver.email)
            }
        }
        return names
    }
}
