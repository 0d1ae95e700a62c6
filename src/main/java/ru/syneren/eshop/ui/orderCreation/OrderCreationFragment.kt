/*
 * Runs the order form for the products in its arguments. The presenter is built from those
 * products; the blocks adapter asks createHolder for one holder per block, and each holder reports
 * edits back to the presenter through lambdas or the small listener classes that take this
 * fragment. Date, time, city and shop choices open in a dialog through openSelector, which gets a
 * property of the presenter holding the selector, and the onChange handlers set in initView reset
 * the choices that follow. The presenter talks back through viewMethods and navigation.
 */
package ru.syneren.eshop.ui.orderCreation

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import kotlinx.serialization.KSerializer
import ru.eshop.sonycentre.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.domain.entity.PaymentMethodType
import ru.syneren.eshop.orderCreation.blocks.AdditionalInfo
import ru.syneren.eshop.orderCreation.blocks.CashBack
import ru.syneren.eshop.orderCreation.blocks.Contacts
import ru.syneren.eshop.orderCreation.blocks.CourierDeliveryBlock
import ru.syneren.eshop.orderCreation.blocks.DeliveryConditions
import ru.syneren.eshop.orderCreation.blocks.LicenceAgreement
import ru.syneren.eshop.orderCreation.blocks.OrderBlocksState
import ru.syneren.eshop.orderCreation.blocks.OrderCreationBlock
import ru.syneren.eshop.orderCreation.blocks.PickupAddress
import ru.syneren.eshop.orderCreation.blocks.PickupConditions
import ru.syneren.eshop.orderCreation.blocks.Prompt
import ru.syneren.eshop.orderCreation.blocks.ReceivingTypes
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.OrderCreationMessages
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.OrderCreationNavigation
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.OrderCreationPresenter
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.OrderCreationPresenterView
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.selectors.CityOrderSelectorPresenter
import ru.syneren.eshop.presentation.shoppingCart.orderCreation.selectors.SimpleOrderSelectorPresenter
import ru.syneren.eshop.ui.MvpFragment
import ru.syneren.eshop.ui.ScreenRequest
import ru.syneren.eshop.ui.checkout.orderCreation.blocks.adapter.OrderCreationBlocksAdapter
import ru.syneren.eshop.ui.checkout.orderCreation.blocks.adapter.state.OrderCreationStateHolder
import ru.syneren.eshop.ui.checkout.receiving.OrderCreationCallback
import ru.syneren.eshop.ui.orderCreation.blocks.AdditionalInfoViewHolder
import ru.syneren.eshop.ui.orderCreation.blocks.CashBackViewHolder
import ru.syneren.eshop.ui.orderCreation.blocks.ConditionsViewHolder
import ru.syneren.eshop.ui.orderCreation.blocks.ContactsViewHolder
import ru.syneren.eshop.ui.orderCreation.blocks.LicenceAgreementViewHolder
import ru.syneren.eshop.ui.orderCreation.blocks.PickupAddressViewHolder
import ru.syneren.eshop.ui.orderCreation.blocks.PromptViewHolder
import ru.syneren.eshop.ui.orderCreation.blocks.ReceivingTypesViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.AddressTextWatcher
import ru.syneren.eshop.ui.orderCreation.courierDelivery.CourierDeliveryAddressViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.BaseViewHolder
import ru.syneren.eshop.ui.orderCreation.courierDelivery.viewHolders.HolderDependencies
import ru.syneren.eshop.ui.orderproperties.OrderCreationPropertiesAdapter
import ru.syneren.eshop.ui.shoppingCart.orderCreation.OrderCreationArgs
import ru.syneren.eshop.ui.shoppingCart.payment.PaymentArgs

/**
 * Order creation for the products in its arguments: the form's blocks in a list, a choice (city,
 * shop, date, time) made in a list of its own, the ways to pay, and the button that sends the
 * order.
 */
class OrderCreationFragment : MvpFragment<OrderCreationPresenterView, OrderCreationMessages, Unit, OrderCreationNavigation,
        OrderCreationPresenter, OrderCreationArgs>(), OrderCreationCallback {
    override val layoutId: Int = R.layout.shopping_cart_order_creation_fragment
    /**
     * Decodes the arguments whose products createPresenter passes on.
     */
    override val serializer: KSerializer<OrderCreationArgs> = OrderCreationArgs.serializer()

    val blocksSelection = OrderCreationStateHolder()
    /**
     * The adapter shares blocksSelection, calls this fragment back as its OrderCreationCallback
     * and builds holders with createHolder.
     */
    val blocksAdapter = OrderCreationBlocksAdapter(blocksSelection, this, ::createHolder)
    /**
     * Internal so that other classes of the module can reach it.
     */
    internal var progressDialog: ProgressDialog? = null

    /**
     * Looked up on each access through requireView, so it throws when the fragment has no view.
     */
    private val blocksView: RecyclerView
        get() = requireView().findViewById(ViewIds.blocksView)

    override val viewMethods: OrderCreationMessages
        get() = object : OrderCreationMessages {
            // Scrolls so that the block at position sits at the top of the list, offset 0.
            override fun showBlock(position: Int) {
                (blocksView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }

            override fun showPaymentMethods(methods: List<PaymentMethodType>, selected: PaymentMethodType?) {
                // Names are indexed by ordinal, so the string array must list them in the
                // declaration order of PaymentMethodType.
                val names = resources.getStringArray(R.array.orderCreation_paymentMethods)
                val group = requireView().findViewById<RadioGroup>(ViewIds.paymentMethodsView)
                // The listener is removed while the buttons are rebuilt and the selection
                // restored, so neither reaches the presenter as a choice; it is set again once the
                // group is complete.
                group.setOnCheckedChangeListener(null)
                group.removeAllViews()
                methods.forEach { method ->
                    group.addView(RadioButton(context).apply {
                        // A fresh id per button lets check and the listener find it; the tag
                        // carries the method.
                        id = View.generateViewId()
                        text = names[method.ordinal]
                        tag = method
                    })
                }
                // Tags are never null, so a null selected leaves no button checked.
                group.children().find { it.tag == selected }?.let { group.check(it.id) }
                group.setOnCheckedChangeListener { _, id -> presenter.setPaymentMethod(group.findViewById<View>(id).tag as PaymentMethodType) }
            }

            override fun setOrderEnabled(enabled: Boolean) {
                // view? and ?. let this run when the fragment has no view, doing nothing then.
                view?.findViewById<View>(ViewIds.orderButton)?.isEnabled = enabled
            }

            override fun showError(error: Throwable) {
                // Falls back to a generic message when the error has none.
                Toast.makeText(requireContext(), error.message ?: getString(R.string.orderCreation_error), Toast.LENGTH_LONG).show()
            }
        }

    override val navigation: OrderCreationNavigation
        get() = object : OrderCreationNavigation {
            override fun showPayment(formUrl: String, returnUrl: String, failUrl: String) {
                // Opens the payment screen with the form URL and the return and fail URLs.
                router.navigateTo(ScreenRequest(PaymentArgs(formUrl, returnUrl, failUrl), true, false))
            }

            override fun showShoppingCart() {
                // Leaves this screen for the one beneath it.
                router.exit()
            }
        }

    override fun createPresenter() = OrderCreationPresenter(args.products)

    override fun createView(): OrderCreationPresenterView = OrderCreationView(this)

    override fun initView() {
        // The toolbar's navigation icon leaves the screen through the router.
        toolbar.setNavigationOnClickListener { router.exit() }
        blocksView.layoutManager = LinearLayoutManager(context)
        blocksView.adapter = blocksAdapter
        requireView().findViewById<View>(ViewIds.orderButton).setOnClickListener { presenter.createOrder() }

        // A new choice makes the choices that depend on it again.
        presenter.deliveryCitiesPresenter.onChange = ResetDeliveryDateAction(this)
        // Each handler resets just the next choice: delivery city → date → time, and pickup city →
        // shop → date → time.
        presenter.deliveryDatesPresenter.onChange = ResetDeliveryTimeAction(this)
        presenter.pickupCitiesPresenter.onChange = { presenter.pickupShopsPresenter.reset() }
        presenter.pickupShopsPresenter.onChange = ResetPickupDateAction(this)
        presenter.pickupDatesPresenter.onChange = ResetPickupTimeAction(this)
    }

    /**
     * Nothing is needed here when a block is bound.
     */
    override fun onBlockBound(block: OrderCreationBlock, state: OrderBlocksState) {}

    /**
     * True when each selector gives equal values for both states; with no selectors, all is true
     * for the empty array.
     */
    override fun compareProperties(
        first: OrderBlocksState,
        second: OrderBlocksState,
        vararg properties: (OrderBlocksState) -> Any?
    ): Boolean = properties.all { it(first) == it(second) }

    /**
     * Picks a holder by the block's type; a block type not listed here throws.
     */
    private fun createHolder(dependencies: HolderDependencies, block: OrderCreationBlock): BaseViewHolder<*> {
        // A field left after its block was shown reports itself once the list is laid out.
        val onFieldUsed = { property: KProperty<*> ->
            blocksView.post {
                // The block is found by its runtime class, so the first block of that class in the
                // adapter gives the index, or -1 if none; the cast holds for the KProperty0
                // references that BlockTextField passes.
                FieldsPropagator(this)(blocksAdapter.blocks.indexOfFirst { it.javaClass == block.javaClass }, listOf(property as KProperty0<*>))
            }
            Unit
        }
        // Text edits either go through a listener class holding this fragment or go to
        // presenter.update, whose lambda copies the state with one field changed.
        return when (block) {
            is ReceivingTypes -> ReceivingTypesViewHolder(dependencies, ReceivingTypePickListener(this))
            is Contacts -> ContactsViewHolder(
                dependencies, NameChangeListener(this), PhoneChangeListener(this), { presenter.update { copy(userEmail = it) } }, onFieldUsed
            )
            is CourierDeliveryBlock -> CourierDeliveryAddressViewHolder(
                dependencies,
                { openSelector(DeliveryCitiesPresenterProperty(presenter)) },
                StreetChangeListener(this),
                HouseChangeListener(this),
                { presenter.update { copy(intercomNumber = it) } },
                { presenter.update { copy(entrance = it) } },
                { presenter.update { copy(floor = it) } },
                onFieldUsed
            )
            is PickupAddress -> PickupAddressViewHolder(
                dependencies,
                { openSelector(PickupCitiesPresenterProperty(presenter)) },
                { openSelector(PickupShopsPresenterProperty(presenter)) }
            )
            is DeliveryConditions -> conditionsHolder(
                dependencies, DeliveryDatesPresenterProperty(presenter), DeliveryTimesPresenterProperty(presenter), onFieldUsed
            )
            is PickupConditions -> conditionsHolder(
                dependencies, PickupDatesPresenterProperty(presenter), PickupTimesPresenterProperty(presenter), onFieldUsed
            )
            is AdditionalInfo -> AdditionalInfoViewHolder(dependencies, CommentChangeListener(this), onFieldUsed)
            is Prompt -> PromptViewHolder(dependencies)
            is LicenceAgreement -> LicenceAgreementViewHolder(dependencies, { presenter.isEnabled }, EnabledPropagator(this))
            is CashBack -> CashBackViewHolder(dependencies)
            else -> throw IllegalArgumentException("No holder shows $block")
        }
    }

    /**
     * Delivery and pickup share this holder and differ only in the date and time selectors it
     * opens; the receiver fields update the same state fields for both.
     */
    private fun conditionsHolder(
        dependencies: HolderDependencies,
        dates: KProperty0<*>,
        times: KProperty0<*>,
        onFieldUsed: (KProperty<*>) -> Unit
    ) = ConditionsViewHolder(
        dependencies,
        { openSelector(dates) },
        { openSelector(times) },
        { presenter.setReceivingByAnotherPerson(it) },
        { presenter.update { copy(receiverName = it) } },
        { presenter.update { copy(receiverPhone = it) } },
        { presenter.update { copy(receiverEmail = it) } },
        onFieldUsed
    )

    /**
     * The items of the choice [selector] gives, the chosen one marked; choosing one closes the
     * list. Cities are searched by name.
     */
    @SuppressLint("DiffUtilEquals")
    private fun openSelector(selector: KProperty0<*>) {
        // Every property passed here must hold a SimpleOrderSelectorPresenter, or the cast throws.
        @Suppress("UNCHECKED_CAST")
        val choice = selector.get() as SimpleOrderSelectorPresenter<Any?>
        val content = layoutInflater.inflate(R.layout.shopping_cart_order_creation_selector, null)
        // Set once the dialog is shown; item clicks come only after that, so the dismiss finds it.
        var dialog: AlertDialog? = null
        val adapter = OrderCreationPropertiesAdapter<Any?>({
            choice.select(it)
            dialog?.dismiss()
        }, choice.format, object : DiffUtil.ItemCallback<Any?>() {
            // Items are matched and compared by equals alone.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        })
        val search = content.findViewById<EditText>(ViewIds.searchCityEdit)
        if (choice is CityOrderSelectorPresenter) {
            // The search starts from an empty query; each edit is passed to the same listener, and
            // the list is resubmitted from choice.items, read after the search.
            SearchChangeListener(this)("")
            search.addTextChangedListener(AddressTextWatcher {
                SearchChangeListener(this)(it)
                adapter.submitList(choice.items)
            })
        } else {
            // Other choices show their list without a search field.
            search.visibility = View.GONE
        }
        // The chosen value is set before the list is submitted, so it is marked on first draw.
        adapter.selectedValue = choice.selectedItem
        adapter.submitList(choice.items)
        content.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // show builds and displays the dialog and returns it for the click handler.
        dialog = AlertDialog.Builder(requireContext()).setView(content).show()
    }

    /**
     * The group's child views, in order.
     */
    private fun RadioGroup.children() = (0 until childCount).map { getChildAt(it) }
}
