/*
 * Checks how AbilityCatalog and CatalogAbilities map onto the BP_ABILITY_CATALOG and
 * BP_CATALOG_ABILITIES tables of the "ability_catalog" persistence unit. Before each test,
 * saveTree commits a fresh tree in one entity manager, then opens a second manager and begins the
 * transaction the test runs in. After each test, that transaction is rolled back. Database state
 * is read back through select, which flushes pending changes before its native query.
 */
package com.ai.bmg.ability_catalog.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AbilityCatalogTest {
	private EntityManagerFactory emf;
	private EntityManager em;
	/**
	 * Id of the root saved in setup; each test looks the tree up by it.
	 */
	private Long rootId;

	/** Saves a root with two children, a grandchild under the first and an Active ability. */
	@Before
	public void saveTree() {
		emf = Persistence.createEntityManagerFactory("ability_catalog");
		em = emf.createEntityManager();
		em.getTransaction().begin();
		AbilityCatalog root = new AbilityCatalog();
		em.persist(root);
		// The id is read right after persist, so the children below can be built with it as their
		// parent id.
		rootId = root.getAbilityCatalogId();
		AbilityCatalog child = new AbilityCatalog(rootId);
		root.getChildren().add(child);
		root.getChildren().add(new AbilityCatalog(rootId));
		// Flushing writes the cascaded children, so the first child has an id before the
		// grandchild is built with it.
		em.flush();
		child.getChildren().add(new AbilityCatalog(child.getAbilityCatalogId()));
		CatalogAbilities ability = new CatalogAbilities();
		ability.setStatus(CatalogAbilities.Status.Active);
		root.getCatalogAbilitiesList().add(ability);
		em.getTransaction().commit();
		em.close();
		// A fresh manager makes the tests load from the database rather than reuse the setup's
		// objects.
		em = emf.createEntityManager();
		em.getTransaction().begin();
	}

	@After
	public void close() {
		// Rolling back undoes only what the test did; the tree committed in setup stays in the
		// tables.
		em.getTransaction().rollback();
		em.close();
		emf.close();
	}

	private Object select(String sql, Object... parameters) {
		// Flushing first lets native SQL see changes still held by the manager.
		em.flush();
		Query query = em.createNativeQuery(sql);
		for (int i = 0; i < parameters.length; i++) {
			// JPA positional parameters start at 1.
			query.setParameter(i + 1, parameters[i]);
		}
		return query.getSingleResult();
	}

	@Test
	public void loadsWholeTreeWithIdsFromSequence() {
		AbilityCatalog root = em.find(AbilityCatalog.class, rootId);
		// Detaching the root means the loops below see only what find itself loaded.
		em.clear();
		Set<Long> ids = new TreeSet<>();
		for (AbilityCatalog child : root.getChildren()) {
			ids.add(child.getAbilityCatalogId());
			for (AbilityCatalog grandchild : child.getChildren()) {
				ids.add(grandchild.getAbilityCatalogId());
			}
		}
		assertEquals(2, root.getChildren().size());
		// The TreeSet sorts the ids, so load order does not matter; sequence ids are expected to
		// run consecutively from the root's: children +1 and +2, grandchild +3.
		assertEquals(Arrays.asList(rootId + 1, rootId + 2, rootId + 3), new ArrayList<>(ids));
		// The sequence's next value, +4, shows no further ids were taken.
		assertEquals(rootId + 4, ((Number) select("select next value for BP_ABILITY_CATALOG$SEQ")).longValue());
	}

	@Test
	public void deletingRootDeletesSubtreeAndAbilities() {
		em.remove(em.find(AbilityCatalog.class, rootId));
		// Zero holds only if this tree is all the tables contain when the test starts.
		assertEquals(0, ((Number) select("select count(*) from BP_ABILITY_CATALOG")).intValue());
		assertEquals(0, ((Number) select("select count(*) from BP_CATALOG_ABILITIES")).intValue());
	}

	@Test
	public void abilityListWritesCatalogIdAndStatusAndDropsRemovedRows() {
		Object[] row = (Object[]) select("select ABILITY_CATALOG_ID, STATUS from BP_CATALOG_ABILITIES");
		assertEquals(rootId.longValue(), ((Number) row[0]).longValue());
		// Status Active is expected to be stored as the number 1.
		assertEquals(1, ((Number) row[1]).intValue());
		// Clearing the list should delete the row when select flushes.
		em.find(AbilityCatalog.class, rootId).getCatalogAbilitiesList().clear();
		assertEquals(0, ((Number) select("select count(*) from BP_CATALOG_ABILITIES")).intValue());
	}

	@Test
	public void abilityReadsItsCatalogButDoesNotWriteIt() {
		CatalogAbilities saved = em.createQuery("from CatalogAbilities", CatalogAbilities.class).getSingleResult();
		assertEquals(rootId, saved.getAbilityCatalog().getAbilityCatalogId());
		CatalogAbilities ability = new CatalogAbilities();
		ability.setAbilityCatalog(saved.getAbilityCatalog());
		em.persist(ability);
		// The new ability's catalog id column should stay null even though its catalog was set.
		assertNull(select("select ABILITY_CATALOG_ID from BP_CATALOG_ABILITIES where CATALOG_ABILITIES_ID = ?",
				ability.getCatalogAbilitiesId()));
	}

	@Test
	public void jsonCarriesChildrenAndAbilitiesWithoutBackReference() {
		JsonNode json = new ObjectMapper().valueToTree(em.find(AbilityCatalog.class, rootId));
		assertEquals(2, json.get("children").size());
		assertEquals(1, json.get("catalogAbilitiesList").size());
		// The ability's link back to its catalog is left out of the JSON.
		assertFalse(json.get("catalogAbilitiesList").get(0).has("abilityCatalog"));
	}

	@Test
	public void toStringOfDetachedCatalogLeavesOutCollections() {
		AbilityCatalog root = em.find(AbilityCatalog.class, rootId);
		// After clear, toString must not touch the collections, which are expected to be absent
		// from its output.
		em.clear();
		assertEquals("AbilityCatalog(abilityCatalogId=" + rootId + ", name=null, code=null, icon=null, parentCatalogId=null)",
				root.toString());
	}
}
